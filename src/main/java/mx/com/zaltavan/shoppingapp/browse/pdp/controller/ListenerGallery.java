/*
 * Callbacks for video playback, image sliding and gallery position changes.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

public interface ListenerGallery {

	public void onVideoStartPlaying(String url);

	public void onImageStartSliding();

	public void positionGallery(int position);

}
