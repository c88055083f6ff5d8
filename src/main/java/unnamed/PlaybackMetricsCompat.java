/*
 * Groups static pass-throughs to Android platform types: setters on a PlaybackMetrics.Builder,
 * plus helpers that detect, cast and read a ForegroundServiceStartNotAllowedException. Each method
 * makes a single platform call, check or cast and keeps no state. The caller therefore decides
 * when these newer platform classes may be touched.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsCompat {
	/**
	 * Values reach the builder unchanged, with no range check or unit conversion here, and the
	 * same holds for the setters below.
	 */
	public static void setStreamType(PlaybackMetrics.Builder builder, int value) {
		builder.setStreamType(value);
	}

	public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long value) {
		builder.setMediaDurationMillis(value);
	}

	public static void setPlaybackType(PlaybackMetrics.Builder builder, int value) {
		builder.setPlaybackType(value);
	}

	public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long value) {
		builder.setNetworkTransferDurationMillis(value);
	}

	public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int value) {
		builder.setAudioUnderrunCount(value);
	}

	public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long value) {
		builder.setNetworkBytesRead(value);
	}

	public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int value) {
		builder.setVideoFramesDropped(value);
	}

	public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int value) {
		builder.setVideoFramesPlayed(value);
	}

	public static void setStreamSource(PlaybackMetrics.Builder builder, int value) {
		builder.setStreamSource(value);
	}

	/**
	 * Returns false for null, since instanceof is false for a null reference.
	 */
	public static boolean isForegroundServiceException(IllegalStateException e) {
		return e instanceof ForegroundServiceStartNotAllowedException;
	}

	/**
	 * Throws ClassCastException unless the exception is of that type, so test it with
	 * isForegroundServiceException first.
	 */
	public static ForegroundServiceStartNotAllowedException asForegroundServiceException(
			IllegalStateException e) {
		return (ForegroundServiceStartNotAllowedException) e;
	}

	/**
	 * The message can be null, as it can for any Throwable built without one.
	 */
	public static String getExceptionMessage(ForegroundServiceStartNotAllowedException e) {
		return e.getMessage();
	}
}
