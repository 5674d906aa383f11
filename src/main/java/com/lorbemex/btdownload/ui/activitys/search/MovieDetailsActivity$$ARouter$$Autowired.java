/*
 * Fills the `movie` field of a `MovieDetailsActivity` from the string stored under the "movie"
 * intent extra, parsing it into a `Movie` through ARouter's `SerializationService`.
 */
package com.lorbemex.btdownload.ui.activitys.search;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorbemex.btmovieiter.Movie;

public class MovieDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    // The service is looked up on every `inject` call. If none is registered, `movie` keeps its
    // current value and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MovieDetailsActivity substitute = (MovieDetailsActivity) target;
    if (null != serializationService) {
      // The anonymous `TypeWrapper` subclass captures the generic type `Movie`, so `parseObject`
      // knows which type to build.
      substitute.movie = serializationService.parseObject(substitute.getIntent().getStringExtra("movie"), new TypeWrapper<Movie>() {
      }.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'movie' in class 'MovieDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
