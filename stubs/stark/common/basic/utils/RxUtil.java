/*
 * Replaces the maker's framework (stark.common.basic.utils): runs doBackground on an io thread and hands
 * each emitted value to accept on the main thread. Nothing completes when doBackground
 * returns (values may come later from callbacks); the two-argument form stops at the owner's
 * ON_DESTROY.
 */
package stark.common.basic.utils;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtil {
  public interface Callback<T> {
    void doBackground(ObservableEmitter<T> emitter);

    void accept(T t);
  }

  public static <T> void create(Callback<T> callback) {
    create(null, callback);
  }

  public static <T> void create(LifecycleOwner owner, Callback<T> callback) {
    Disposable disposable = Observable.create(callback::doBackground)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback::accept, e -> Log.e("RxUtil", "background work failed", e));
    if (owner != null) {
      owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
          disposable.dispose();
        }
      });
    }
  }
}
