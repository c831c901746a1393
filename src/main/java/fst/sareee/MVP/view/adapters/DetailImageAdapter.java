/*
 * Pages through a product's media in a ViewPager, one page per CardItem, from
 * R.layout.slider_layout1. An "Image" item loads its URL with Picasso and opens
 * FullImageViewActivitiy on tap, passing the position and the separate large-image URL list. A
 * "Video" item hides the overlay and plays a YouTube clip whose id getYouTubeId pulls from the
 * item's URL. Any other type, or a null type, leaves only an empty visible image view, and
 * destroyItem releases each page's player view when the pager drops the page.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import fst.sareee.R;
import fst.sareee.activity.FullImageViewActivitiy;
import fst.sareee.models.CardItem;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailImageAdapter extends PagerAdapter {
    LayoutInflater layoutInflater;
    ArrayList<String> image_url;
    ArrayList<CardItem> images;
    Context context;
    SharedPreferences sp;
    String img_status;

    /**
     * These view fields are overwritten by every instantiateItem call, so they refer to the most
     * recently built page, not to any particular position.
     */
    ImageView imageView;
    ImageView imageView1;
    FrameLayout frameLayout;


    public DetailImageAdapter(Context context, ArrayList<CardItem> arrayList, ArrayList<String> imageurllarge) {
        this.context = context;
        this.images = arrayList;
        this.image_url = imageurllarge;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.slider_layout1, container, false);
        sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        imageView = view.findViewById(R.id.imageView);
        imageView.setVisibility(View.VISIBLE);


        final CardItem cardItem = images.get(position);
        String type = cardItem.getType();
        String slider_img = cardItem.getSlider_Image();

        Log.e("type", "instantiateItem: " + type);
        Log.e("detail_img_url", ("url: " + slider_img));
        if (type != null) {

            if (type.equals("Image")) {

                Picasso.with(context).load(slider_img)
                        .placeholder(R.drawable.ph3)
                        .into(imageView);

                frameLayout = view.findViewById(R.id.black);
                imageView1 = view.findViewById(R.id.imageView1);

                // A quantity of zero or less hides both the black frame and the second image;
                // otherwise they stay as the layout defines them.
                if (images.get(position).getQuantity() <= 0) {
                    frameLayout.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is used as an index into image_url, so that list must be
                        // ordered like images for the right large picture to open.
                        Intent in = new Intent(context, FullImageViewActivitiy.class);
                        in.putExtra("imageclick", position);
                        in.putExtra("mylist", image_url);
                        context.startActivity(in);
                    }
                });
            } else if (type.equals("Video")) {
                // Video pages never show the overlay, whatever the quantity.
                frameLayout = view.findViewById(R.id.black);
                imageView1 = view.findViewById(R.id.imageView1);
                frameLayout.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);

                imageView.setVisibility(View.VISIBLE);
                Log.e("type", "instantiateItem: " + cardItem.getSlider_Image());

                final YouTubePlayerView youtubePlayerView = view.findViewById(R.id.youtube_player_view);

                youtubePlayerView.setVisibility(View.VISIBLE);
                // The video id is worked out only once the player reports ready, and loading
                // starts at 0 seconds.
                youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(YouTubePlayer youTubePlayer) {

                        Log.e("video_id ", cardItem.getSlider_Image());
                        String video_id = getYouTubeId(cardItem.getSlider_Image());
                        Log.e("youtube_id ", video_id);

                        youTubePlayer.loadVideo(video_id, 0f);
                    }
                });
                youtubePlayerView.isFullScreen();
                youtubePlayerView.toggleFullScreen();

            }

        }

        // The inflated root is both added and returned as the page key; isViewFromObject and
        // destroyItem cast that key to FrameLayout, so the layout root must be one.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Every page holds a player view with its web view, released with the page.
        ((YouTubePlayerView) ((FrameLayout) object).findViewById(R.id.youtube_player_view)).release();
        container.removeView((FrameLayout) object);
    }

    // extracting youtube video id from url
    private String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }
}
