/*
 * Plays call-progress tones from local files for React Native: a greeting followed by a looping
 * ringing tone, a ringing loop alone, or a one-shot end-of-call tone. A single `MediaPlayer` field
 * holds the current tone. Every play path releases the previous player before creating a new one,
 * so at most one tone sounds at a time. `nextTonePath` carries the ringing path from the greeting
 * request to the greeting's completion listener, and stopping or invalidating clears it. Each play
 * method first sets communication mode and speaker state from the route string.
 */
package com.solletor.AudioTonePlayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.fenrifen.NativeAudioTonePlayerManagerSpec;

import java.io.File;
import java.io.IOException;

@ReactModule(name = AudioTonePlayerModule.NAME)
public class AudioTonePlayerModule extends NativeAudioTonePlayerManagerSpec {
    private final ReactApplicationContext reactContext;
    private MediaPlayer mediaPlayer;
    /**
     * Read only by the greeting's completion listener. Null means there is no follow-up tone.
     */
    private String nextTonePath;

    public static final String NAME = "AudioTonePlayerModule";

    public AudioTonePlayerModule(ReactApplicationContext reactContext) {
      super(reactContext);
      this.reactContext = reactContext;
    }

    @Override
    public void invalidate() {
      // Cleared before the player is released, so no pending follow-up remains queued.
      nextTonePath = null;
      if (mediaPlayer != null) {
        try {
          if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
          }
          mediaPlayer.release();
        } catch (Exception ignored) {}
        mediaPlayer = null;
      }
      super.invalidate();
    }

    /**
     * Only the exact string "speaker" turns the speakerphone on; any other value turns it off. A
     * null route throws here, which each caller's catch turns into a rejection.
     */
    private void setupAudioSession(String audioRoute) {
        AudioManager audioManager = (AudioManager) reactContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            boolean useSpeaker = audioRoute.equals("speaker");
            audioManager.setSpeakerphoneOn(useSpeaker);
        }
    }

      private void playToneAtPath(String filePath, boolean loop) throws IOException {
        // Validation runs before the current player is released, so a bad path throws while the
        // existing tone keeps playing.
        validateFileExists(filePath);
        if(mediaPlayer != null){
          try {
                if(mediaPlayer.isPlaying()){
                  mediaPlayer.stop();
                }
                mediaPlayer.release();
              }
              catch (Exception e) {
                // no need to handle
              }
              mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(AudioTonePlayerModule::onPlayerError);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
        .build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        mediaPlayer.setDataSource(filePath);
        mediaPlayer.setLooping(loop);
        // `prepare` is synchronous and blocks until the file is decoded enough to start.
        mediaPlayer.prepare();
        mediaPlayer.start();
        // Confirm playback started
        if (!mediaPlayer.isPlaying()) {
            throw new IOException("MediaPlayer failed to start playback");
        }
      }
      private static boolean onPlayerError(MediaPlayer mediaPlayer, int what, int extra) {
        return false; // Not handled here, so the completion listener is still called
    }

    private void validateFileExists(String filePath) throws IOException {

        if (filePath == null || filePath.isEmpty()) {
            throw new IOException("File path is null or empty");
        }
        // Check if file exists and is readable
        File file = new File(filePath);

        // Rejects directories as well as missing paths.
        if (!file.exists() || !file.isFile()) {
            throw new IOException("File does not exist at path: " + filePath);
        }
        if (!file.canRead()) {
            throw new IOException("File is not readable: " + filePath);
        }
      }

    @Override
    public void playGreetingThenRingingAtPaths(String greetingPath, String ringingPath, String audioRoute, Promise promise) {
      try {
        setupAudioSession(audioRoute);
        // Stored before the greeting starts, because the listener attached below reads it only
        // when the greeting ends.
        nextTonePath = ringingPath;
        
        // First play greeting (no loop)
        playToneAtPath(greetingPath, false);

        // Now set completion listener
        if (mediaPlayer != null) {
          // When the greeting finishes, the ringing tone replaces the greeting player and loops.
          // If the path is null or invalid by then, the IOException is only printed; the promise
          // was already resolved, so JavaScript gets no error.
          mediaPlayer.setOnCompletionListener(mp -> {
            try {
              // Play the ringing tone after greeting finishes
              playToneAtPath(nextTonePath, true);
              nextTonePath = null;
              
            } catch (IOException e) {
              e.printStackTrace();
            }
          });
        }
        // Resolves once the greeting has started, not when it or the ringing finishes.
        promise.resolve("GREETING_THEN_RINGING_PLAYED");
      } catch (Exception e) {
        promise.reject("GREETING_THEN_RINGING_FAILED", "Failed to play greeting & ringing", e);
      }
    }

    @Override
    public void playRingingLoopAtPath(String filePath, String audioRoute, Promise promise) {
      try {
        // This check rejects with a specific message before the current tone is touched.
        if (filePath == null || filePath.isEmpty()) {
          promise.reject("RINGING_LOOP_FAILED", "Ringing path is null or empty", (Throwable) null);
          return;
        }

        if (mediaPlayer != null) {
          try {
            if (mediaPlayer.isPlaying()) {
              mediaPlayer.stop();
            }
            mediaPlayer.release();
          } catch (Exception ignored) {}
          mediaPlayer = null;
        }

        // reset any pending next tone
        nextTonePath = null;

        setupAudioSession(audioRoute);
        playToneAtPath(filePath, true);

        // Verify playback actually started
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
          promise.reject("RINGING_LOOP_FAILED", "Playback did not start after preparation", (Throwable) null);
          return;
        }

        promise.resolve("RINGING_LOOP_STARTED");
      } catch (Exception e) {
        promise.reject("RINGING_LOOP_FAILED", "Failed to play ringing loop: " + e.getMessage(), e);
      }
    }

    @Override
    public void playEndCallToneAtPath(String endCallTonePath, String audioRoute, Promise promise) {
      try {
        setupAudioSession(audioRoute);
        if(mediaPlayer != null){
          // These calls are not guarded. If `stop` or `release` throws, the promise is rejected
          // and no end tone plays.
          mediaPlayer.stop();
          mediaPlayer.release();
          mediaPlayer = null;
        }

        // Not looped and given no completion listener, so the finished player stays in the field
        // until the next call, `stopTone` or `invalidate`.
        playToneAtPath(endCallTonePath, false);

        promise.resolve("CALL_END_TONE_PLAYED");
      } catch (Exception e) {
        promise.reject("CALL_END_TONE_FAILED", "Failed to play end tone", e);
      }
    }

    @Override
    public void pauseTone(Promise promise) {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        // The paused player is kept. A later play call releases it, and `stopTone` stops it.
        mediaPlayer.pause();
        promise.resolve("paused");
      } else {
        promise.resolve("not_playing");
      }
    }

    @Override
    public void stopTone(Promise promise) {
      if(mediaPlayer != null){
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
      nextTonePath = null;
      // Resolves "stopped" even when nothing was playing.
      promise.resolve("stopped");
    }
}
