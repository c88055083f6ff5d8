/*
 * Delivers one load event to a media source listener when run. The dispatcher's a and b fields are
 * read at run time, not at construction, and passed along with the stored load info and media
 * data. Kind picks which listener method receives them, with 2 and all unlisted values going to c.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaEventRunnable implements Runnable {
 public final byte kind;
 public final MediaSourceEventListener.EventDispatcher dispatcher;
 public final MediaSourceEventListener listener;
 public final LoadEventInfo loadInfo;
 public final MediaLoadData mediaData;
 public MediaEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener
  mediaSourceEventListener, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, byte x){
  kind= x;
  dispatcher= eventDispatcher;
  listener= mediaSourceEventListener;
  this.loadInfo= loadInfo;
  mediaData= mediaLoadData;

 }

 @Override
 public final void run() {
  switch (kind){
   case 0:
    listener.f(dispatcher.a, dispatcher.b, loadInfo, mediaData);
    break;
   case 1:
    listener.i(dispatcher.a, dispatcher.b, loadInfo, mediaData);
    break;
   default:
    listener.c(dispatcher.a, dispatcher.b, loadInfo, mediaData);
    break;
  }
 }
}
