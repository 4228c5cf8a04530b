package app.calendar;

import androidx.lifecycle.LiveData;

/**
 * Each value first calls liveData.i(this), then goes unchanged to the wrapped observer.
 */
public final class OnceObserver implements c.o.p {
  public final LiveData liveData;
  public final c.o.p observer;

  @Override
  public void a(Object obj) {
    this.liveData.i(this);
    this.observer.a(obj);
  }

  public OnceObserver(LiveData liveData, c.o.p observer) {
    this.liveData = liveData;
    this.observer = observer;
  }

}
