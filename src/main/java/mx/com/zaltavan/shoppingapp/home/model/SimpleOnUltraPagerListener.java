package mx.com.zaltavan.shoppingapp.home.model;

/**
 * Implements every UltraPagerListener callback as an empty method, so a subclass overrides only
 * the ones it needs.
 */
public class SimpleOnUltraPagerListener implements UltraPagerListener {

    @Override
    public void listenerPage(int position) {}

    @Override
    public void heightFirstImage(int imageSizeHeight, double converter) {}

    @Override
    public void onYouTubeVideoClick() {}
}
