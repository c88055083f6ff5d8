/*
 * Combines three roles: an ID3 frame filter that keeps comment (COMM) and MPEG location lookup
 * table (MLLT) frames, an extractor factory that yields one MP4 extractor, and a Function whose
 * kind selects a media conversion. The conversions turn stream keys or subtitle configurations
 * into Bundles and back. Alongside these are static helpers that each build a message from their
 * arguments and throw a specific exception. These helpers are declared void, but none of them
 * returns normally.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import org.apache.commons.math3.exception.MathInternalError;
import org.apache.commons.math3.exception.NoDataException;
import org.apache.commons.math3.exception.NotStrictlyPositiveException;
import org.apache.commons.math3.exception.NullArgumentException;
import org.apache.commons.math3.linear.MatrixDimensionMismatchException;

public final class MediaExtractorFactory
		implements Function, Id3Decoder.FramePredicate, ExtractorsFactory {
	
	public final byte kind;
	
	public MediaExtractorFactory(final byte kind) {
		this.kind = kind;
	}
	
	public static void throwNoWhenBranchMatched() {
		throw new NoWhenBranchMatchedException();
	}
	
	public static void throwMatrixDimensionMismatch(
			final int rows, final int columns, final int expectedRows, final int expectedColumns) {
		throw new MatrixDimensionMismatchException(rows, columns, expectedRows, expectedColumns);
	}
	
	/**
	 * Appends the int after the message; for example, ("size ", 3) throws with "size 3".
	 */
	public static void throwIllegalStateWithInt(final int value, final String message) {
		final String text = new StringBuilder(message).append(value).toString();
		throw new IllegalStateException(text);
	}
	
	public static void throwNotStrictlyPositive(final Number value) {
		throw new NotStrictlyPositiveException(value);
	}
	
	public static void throwIllegalArgumentConcat(final Object first, final Object second) {
		throw new IllegalArgumentException("" + first + second);
	}
	
	/**
	 * Writes into the caller's builder: it appends a slash, first, a space and second, so a
	 * builder holding "a" with ("b", "c") gives "a/b c".
	 */
	public static void throwIllegalArgumentSlashPair(
			final Object first, final Object second, final StringBuilder message) {
		message.append('/');
		message.append(first);
		message.append(' ');
		message.append(second);
		final String text = message.toString();
		throw new IllegalArgumentException(text.toString());
	}
	
	public static void throwReflectionError(final Object value, final String message) {
		final String text = new StringBuilder(message).append(value).toString();
		throw new KotlinReflectionInternalError(text);
	}
	
	/**
	 * The message comes first despite the parameter order: (x, "m:", y) gives "m:xy". The other
	 * helpers taking (first, message, second) build their text the same way.
	 */
	public static void throwAssertionTwoParts(final Object first, final String message, final Object second) {
		final String text = new StringBuilder(message).append(first).append(second).toString();
		throw new AssertionError(text);
	}
	
	/**
	 * Joins message, first, separator, second and suffix in that order; for example, ("range ", 2,
	 * "..", 5, ")") gives "range 2..5)".
	 */
	public static void throwIllegalArgumentIntPair(
			final String message, final int first, final Object separator, final int second, final Object suffix) {
		final String text = new StringBuilder(message).append(first).append(separator).append(second)
				.append(suffix).toString();
		throw new IllegalArgumentException(text);
	}
	
	/**
	 * The int goes after second, not right after the message: ("m", 7, "a", "b", "c") gives
	 * "mab7c".
	 */
	public static void throwIllegalArgumentWithInt(
			final String message, final int number, final Object first, final Object second, final Object third) {
		throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(number)
				.append(third).toString());
	}
	
	public static void throwIllegalStateFourParts(
			final String message, final Object first, final Object second, final Object third, final Object fourth) {
		throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third)
				.append(fourth).toString().toString());
	}
	
	public static void throwIllegalStateWithCause(final String message, final Throwable cause) {
		throw new IllegalStateException(message, cause);
	}
	
	/**
	 * Appends the index before the value to the caller's builder: a builder holding "bad " with
	 * value "x" and index 4 gives "bad 4x".
	 */
	public static void throwIllegalArgumentIndexed(final StringBuilder message, final Object value, final int index) {
		message.append(index);
		message.append(value);
		final String text = message.toString();
		throw new IllegalArgumentException(text);
	}
	
	public static void throwNoSuchElement() {
		throw new NoSuchElementException();
	}
	
	/**
	 * Appends first and then second to the caller's own builder, so that builder keeps the full
	 * text after the throw.
	 */
	public static void throwIllegalArgumentAppended(
			final Object first, final Object second, final StringBuilder message) {
		message.append(first);
		message.append(second);
		final String text = message.toString();
		throw new IllegalArgumentException(text.toString());
	}
	
	public static void throwKotlinReflectionError(final Object value, final String message) {
		throw new KotlinReflectionInternalError(new StringBuilder(message).append(value).toString());
	}
	
	public static void throwIllegalStateTwoParts(final Object first, final String message, final Object second) {
		final String text = new StringBuilder(message).append(first).append(second).toString();
		throw new IllegalStateException(text);
	}
	
	public static void throwMathInternal() {
		throw new MathInternalError();
	}
	
	public static void throwIllegalArgument(final Object first, final String message, final Object second) {
		throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
	}
	
	public static void throwNoData() {
		throw new NoDataException();
	}
	
	public static void rejectArgument(final Object first, final String message, final Object second) {
		final String text = new StringBuilder(message).append(first).append(second).toString();
		throw new IllegalArgumentException(text.toString());
	}
	
	public static void throwNullArgument() {
		throw new NullArgumentException();
	}
	
	public static void failArgument(final Object first, final String message, final Object second) {
		final String text = new StringBuilder(message).append(first).append(second).toString();
		throw new IllegalArgumentException(text);
	}
	
	/**
	 * The first argument is the ID3 major version, and version 2 frame ids have three characters,
	 * so for version 2 the fourth character is not checked. COMM or MLLT matches at any version,
	 * and COM or MLL with any fourth character matches at version 2. For example, (4,
	 * 'C','O','M','M') is true and (3, 'C','O','M','X') is false.
	 */
	@Override
	public boolean evaluate(
			final int id0,
			final int id1, final int id2, final int id3, final int subtype) {
		return id1 == 'C' && id2 == 'O' && id3 == 'M' && (subtype == 'M' || id0 == 2)
				|| id1 == 'M' && id2 == 'L' && id3 == 'L' && (subtype == 'T' || id0 == 2);
	}
	
	@Override
	public final Object apply(final Object s) {
		// Only kinds 19 to 22 have their own branch; every other kind, 0 to 18 included, takes the
		// default Track branch.
		switch (kind) {
			case 19 -> {
				return ((StreamKey) s).toBundle();
			}
			case 20 -> {
				return ((MediaItem.SubtitleConfiguration) s).toBundle();
			}
			// Rebuilds a SubtitleConfiguration from a Bundle. A missing Uri throws
			// NullPointerException, the two int flags default to 0 when absent, and absent strings
			// stay null. The values read are set on a new builder, and the configuration is built
			// from that builder.
			case 21 -> {
				final var bundle = (Bundle) s;
				final var uri =
						(Uri) Objects.requireNonNull(bundle.getParcelable(MediaItem.SubtitleConfiguration.i));
				final var mimeType = bundle.getString(MediaItem.SubtitleConfiguration.j);
				final var language = bundle.getString(MediaItem.SubtitleConfiguration.k);
				final int selectionFlags = bundle.getInt(MediaItem.SubtitleConfiguration.l, 0);
				final int roleFlags = bundle.getInt(MediaItem.SubtitleConfiguration.m, 0);
				final var label = bundle.getString(MediaItem.SubtitleConfiguration.n);
				final var id = bundle.getString(MediaItem.SubtitleConfiguration.o);
				final var builder = new MediaItem.SubtitleConfiguration.Builder();
				builder.a = uri;
				builder.b = MimeTypes.i(mimeType);
				builder.c = language;
				builder.d = selectionFlags;
				builder.e = roleFlags;
				builder.f = label;
				builder.g = id;
				return new MediaItem.SubtitleConfiguration(builder);
			}
			// Takes the period's track groups, maps them through a TrackGroupFunction of kind 16,
			// and passes the result to ImmutableList.n.
			case 22 -> {
				final var trackGroups = ((MediaPeriod) s).g().c;
				return ImmutableList.n(Lists.b(
						new TrackGroupFunction((byte) 16), trackGroups
				));
			}
			// Returns the argument unchanged after casting it to Track, so any other type throws
			// ClassCastException.
			default -> {
				final var track = (Track) s;
				// The static field is read but its value is not used
				final int ignored = Mp4Extractor.A;
				return track;
			}
		}
	}
	
	/**
	 * Each call returns a new one-element array holding a fresh Mp4Extractor. That extractor uses
	 * the unsupported subtitle parser factory and flags 16.
	 */
	@Override
	public Extractor[] createExtractors() {
		return new Extractor[] { 
			new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16)
		};
	}
	
}
