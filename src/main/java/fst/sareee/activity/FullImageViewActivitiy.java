/*
 * Shows a list of image strings from the starting intent as swipeable full-screen pages, opening
 * on the page whose index was passed in.
 */
package fst.sareee.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import fst.sareee.MVP.view.adapters.FullScreenImageAdapter;
import fst.sareee.R;

import java.util.ArrayList;

public class FullImageViewActivitiy extends AppCompatActivity {
    ViewPager viewPager;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view_activitiy);
        viewPager=findViewById(R.id.viewPager);
        // The list arrives as a serializable extra under "mylist" and goes to the adapter as is.
        ArrayList<String> images= (ArrayList<String>) getIntent().getSerializableExtra("mylist");
        FullScreenImageAdapter adapter=new FullScreenImageAdapter(FullImageViewActivitiy.this, images);
        viewPager.setAdapter(adapter);
        // Without an "imageclick" extra the pager opens at index 1, the second image, not the
        // first.
        position=getIntent().getIntExtra("imageclick",1);
        viewPager.setCurrentItem(position);
    }

}
