/*
 * Stand-in for the smapps ad SDK, which is not available: the listener
 * that MainGameCanvas implements.
 */
package smapps;

public interface AdvertisementsListner {

	void advertisementsCallBack(int state);

	void doRepaint();
}
