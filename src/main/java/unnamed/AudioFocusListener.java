/*
 * Reacts to audio focus changes for one shared AudioPlayer: ducking lowers the volume of its
 * current MediaPlayer to a tenth, either kind of focus loss pauses the player, and regaining focus
 * restores full volume. Any other change code is ignored.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import club.miletor.android.utils.AudioPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   /**
    * Shared with the caller; its mediaPlayer can be null, so each volume change checks it first.
    */
   public final AudioPlayer player;

   public AudioFocusListener(AudioPlayer player) {
      this.player = player;
   }

   @Override
   public final void onAudioFocusChange(int focusChange) {
      AudioPlayer player = this.player;
      // -3: duck, -2/-1: focus lost, 1: focus regained
      if(focusChange != -3) {
         if(focusChange != -2) {
            if(focusChange != -1) {
               if(focusChange == 1) {
                  MediaPlayer mediaPlayer = player.mediaPlayer;
                  if(mediaPlayer != null) {
                     mediaPlayer.setVolume(1.0F, 1.0F);
                  }

                  return;
               }

               return;
            }
         }

         player.pause();
      } else {
         MediaPlayer duckedPlayer = player.mediaPlayer;
         if(duckedPlayer != null) {
            duckedPlayer.setVolume(0.1F, 0.1F);
         }

      }
   }
}
