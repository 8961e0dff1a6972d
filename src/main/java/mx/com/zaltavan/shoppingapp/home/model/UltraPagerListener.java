/*
 * Receives page taps by position, the first measured image height with its height-to-width ratio,
 * and a video-click event.
 */
package mx.com.zaltavan.shoppingapp.home.model;

public interface UltraPagerListener {
    void listenerPage(int position);
    void heightFirstImage(int imageSizeHeight, double converter);
    void onYouTubeVideoClick();
}
