/*
 * Loads the fabric list and the color list as two independent requests whose results go to one
 * view. FabricList and ColorList each build their own Retrofit call, run it on the RxJava io
 * scheduler, observe it on the Android main thread and subscribe a fresh observer. Both observers
 * hand the reply to the view, show a fixed error text on failure and hide the progress bar when
 * their request ends.
 */
package fst.sareee.MVP.presenter.ColorFabricListPresenter;

import android.util.Log;

import fst.sareee.MVP.model.ColFabListResp.ColorListResp.ColorListResp;
import fst.sareee.MVP.model.ColFabListResp.FabricResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ColorFabricPresenter implements ColorFabricPresenterInterface {
    private String TAG = "ColorFabricPresenter";
    ColorFabricViewInterface colorFabricViewInterface;

    public ColorFabricPresenter(ColorFabricViewInterface colorFabricViewInterface) {
        this.colorFabricViewInterface = colorFabricViewInterface;
    }

    public Observable<FabricResp> fabricObservable() {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .fabric()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * If both lists are requested together, the progress bar is hidden when the first of the two
     * requests ends, not the second, because each observer hides it on its own terminal event.
     */
    public DisposableObserver<FabricResp> fabricObserver() {
        return new DisposableObserver<FabricResp>() {
            @Override
            public void onNext(FabricResp fabricResp) {
                colorFabricViewInterface.DisplayFabriclist(fabricResp);

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                colorFabricViewInterface.displayError("Error something");
                colorFabricViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                colorFabricViewInterface.hideProgressBar();
            }
        };
    }

/**
 * The threading matches fabricObservable: network work runs off the main thread and callbacks run
 * on it, so the color observer may update views directly.
 */
public Observable<ColorListResp>ColorObservable(){
    return NetworkClient.getRetrofit().create(NetworkInterface.class)
            .productcolor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}

public DisposableObserver<ColorListResp> ColorObserver() {
    return new DisposableObserver<ColorListResp>() {
        @Override
        public void onNext(ColorListResp colorListResp) {
            colorFabricViewInterface.DisplayColorlist(colorListResp);

        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error" + e);
            e.printStackTrace();
            colorFabricViewInterface.displayError("Error something");
            colorFabricViewInterface.hideProgressBar();
        }

        @Override
        public void onComplete() {
            Log.e(TAG, "Completed");
            colorFabricViewInterface.hideProgressBar();
        }
    };
}

    @Override
    public void FabricList() {
        // Subscribing is what starts the request, since a Retrofit Observable is cold and building
        // it alone sends nothing.
        fabricObservable().subscribeWith(fabricObserver());
    }

    @Override
    public void ColorList() {
        ColorObservable().subscribeWith(ColorObserver());
    }
}
