package com.bumptech.glide.load;

import bitmaprecycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import glideutil.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A class for delegating to {@link ImageHeaderParser}s  to obtain metadata about image streams.
 *
 * <p>These methods will throw an {@link java.io.IOException} if there are any synchronous read
 * errors such as a file failing to be read off disk.</p>
 */
public final class ImageHeaderParserUtils {

  /**
   * Gets the orientation tag from the file descriptor.
   *
   * @param parsers The ordered list of {@link ImageHeaderParser ImageHeaderParsers} to read orientation from.
   * @param byteArrayPool  A byte array pool to use to increase the speed of header parsing.
   * @return The orientation found by the first parser that finds one, otherwise
   * {@link ImageHeaderParser#UNKNOWN_ORIENTATION}.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool)
      throws IOException {
    // Each parser reads a fresh stream over the rewound descriptor. The finally rewinds again so
    // the next parser, or the caller, starts at the beginning even after a failure.
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(
              new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
              byteArrayPool);
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          if (is != null) {
            // Returns the buffered stream's array to byteArrayPool.
            is.release();
          }
          parcelFileDescriptorRewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Gets the orientation tag from the stream.
   *
   * <p>Note - This method will attempt reset and rewind the InputStream and should not be used
   * with streams that are too long to rewind. Must only be used with streams that are reset and
   * rewind capable.
   *
   * @param parsers The ordered list of {@link ImageHeaderParser ImageHeaderParsers} to read orientation from.
   * @param is      The InputStream to parse the orientation from.
   * @param byteArrayPool  A byte array pool to use to increase the speed of header parsing.
   * @return The orientation found by the first parser that finds one, otherwise
   * {@link ImageHeaderParser#UNKNOWN_ORIENTATION}.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
      final ArrayPool byteArrayPool) throws IOException {
    // A null stream yields UNKNOWN_ORIENTATION rather than an exception.
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
    // Every parser must start at the same byte, which needs mark/reset. A stream without mark
    // support is wrapped in one that has it.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark limit of 5 * 1024 * 1024 = 5,242,880 bytes. A parser reading past that from the mark
    // can make the later reset() fail with IOException.
    final int MARK_LIMIT = 5 * 1024 * 1024; // 5MB
    is.mark(MARK_LIMIT);
    final InputStream markedStream = is;
    return d(parsers, new g_2() {

      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          int orientation = parser.getOrientation(markedStream, byteArrayPool);
          return orientation;
        } finally {
          // The reset is in a finally so the next parser sees the stream from the mark even if
          // this one throws. The caller also gets the stream back at the mark.
          markedStream.reset();
        }
      }
    });
  }

  /**
   * Gets the orientation tag from the byte buffer.
   *
   * @param parsers The ordered list of {@link ImageHeaderParser ImageHeaderParsers} to read orientation from.
   * @param byteBuffer     The ByteBuffer to parse the orientation from.
   * @param byteArrayPool  A byte array pool to use to increase the speed of header parsing.
   * @return The orientation found by the first parser that finds one, otherwise
   * {@link ImageHeaderParser#UNKNOWN_ORIENTATION}.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer,
      final ArrayPool byteArrayPool) throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          int orientation = parser.getOrientation(byteBuffer, byteArrayPool);
          return orientation;
        } finally {
          // Rewound after every parser, including one that throws, so the next one reads from the
          // buffer's start.
          ByteBufferUtil.rewind(byteBuffer);
        }
      }
    });
  }

  /**
   * Returns the first orientation found by the parsers specified in {@code parsers}.
   */
  private static int d(List<ImageHeaderParser> parsers, g_2 parser)
      throws IOException {
    // Parsers are tried in list order, and the first non-UNKNOWN result wins; later parsers are
    // never called. An empty list returns UNKNOWN_ORIENTATION. An IOException from any parser
    // stops the loop and propagates.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      int orientation = parser.a(parsers.get(i));
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }

    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  /**
   * Gets the type of the image header from the file descriptor.
   *
   * @param parsers The ordered list of {@link ImageHeaderParser ImageHeaderParsers} to read type from.
   * @param byteArrayPool  A byte array pool to use to increase the speed of header parsing.
   * @return The {@link ImageType} of the image header from the file descriptor..
   */
  public static ImageType getType(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool)
      throws IOException {
    // Same rewind-before-and-after pattern as getOrientation with a descriptor, so each parser
    // starts at the file's beginning.
    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream reader = null;
        try {
          reader = new RecyclableBufferedInputStream(
              new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
              byteArrayPool);
          return parser.getType(reader);
        } finally {
          if (reader != null) {
            reader.release();
          }
          parcelFileDescriptorRewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Gets the type of the image header from the stream.
   *
   * <p>Note - This method will attempt reset and rewind the InputStream and should not be used
   * with streams that are too long to rewind. Must only be used with streams that are reset and
   * rewind capable.
   *
   * @param parsers The ordered list of {@link ImageHeaderParser ImageHeaderParsers} to read type from.
   * @param is      The InputStream to parse the type from.
   * @param byteArrayPool  A byte array pool to use to increase the speed of header parsing.
   * @return The {@link ImageType} of the image header from the stream.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers, InputStream is,
      final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    // As in getOrientation: the stream is wrapped if needed and marked, then reset after each
    // parser.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    final int MARK_LIMIT = 5 * 1024 * 1024; // 5MB
    is.mark(MARK_LIMIT);
    final InputStream markedStream = is;
    return h(parsers, new h_2() {

      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(markedStream);
        } finally {
          markedStream.reset();
        }
      }
    });
  }
  /**
   * Gets the type of the image header from the bytebuffer.
   *
   * @param parsers The ordered list of {@link ImageHeaderParser ImageHeaderParsers} to read type from.
   * @param byteBuffer      The ByteBuffer to parse the type from.
   * @return The {@link ImageType} of the image header from the buffer.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
      throws IOException {
    // Unlike the other overloads, this one takes no pool. A null buffer yields UNKNOWN.
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }
    return h(parsers, new h_2() {

      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(byteBuffer);
        } finally {
          ByteBufferUtil.rewind(byteBuffer);
        }
      }
    });
  }

  /**
   * Returns the first known type found by the parsers specified in {@code parsers}.
   */
  private static ImageType h(List<ImageHeaderParser> parsers, h_2 parser)
      throws IOException {
    // First non-UNKNOWN type in list order wins. An empty list returns UNKNOWN, and a parser
    // exception stops the search.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageType type = parser.a(parsers.get(i));
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * One attempt by one parser against a source the caller has already positioned; returns
   * UNKNOWN_ORIENTATION to let the next parser try.
   */
  private interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  private interface h_2 {
    ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
