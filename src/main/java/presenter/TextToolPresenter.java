package presenter;

import listener.TextColorListener;

/**
 * The text tool's colour tab presenter; TextColorFragment reports to it as its colorListener.
 */
public interface TextToolPresenter extends TextColorListener {
}
