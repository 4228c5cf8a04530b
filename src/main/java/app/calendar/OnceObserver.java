package app.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Each value first calls liveData.removeObserver(this), then goes unchanged to the wrapped observer.
 */
public final class OnceObserver implements Observer {
  public final LiveData liveData;
  public final Observer observer;

  @Override
  public void onChanged(Object obj) {
    this.liveData.removeObserver(this);
    this.observer.onChanged(obj);
  }

  public OnceObserver(LiveData liveData, Observer observer) {
    this.liveData = liveData;
    this.observer = observer;
  }

}
