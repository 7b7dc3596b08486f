package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.net.URLConnection;
import java.util.Objects;

/**
 * A file resource. The isAudio, isImage and isVideo checks fill mimeType from the file name when
 * none was set.
 */
public class File extends Resource {

  @SerializedName("size")
  private Long size = null;

  @SerializedName("mime_type")
  private String mimeType = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("resized_url")
  private String resizedUrl = null;

  @SerializedName("resized_url_small")
  private String resizedUrlSmall = null;

  @SerializedName("resized_url_large")
  private String resizedUrlLarge = null;

  @SerializedName("poster_url")
  private String posterUrl = null;

  @SerializedName("poster_url_large")
  private String posterUrlLarge = null;

  @SerializedName("poster_url_small")
  private String posterUrlSmall = null;

  public File() {
  }

  /**
   * Get size
   *
   * @return size
   */
  public Long getSize() {
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
  }

  /**
   * Get mime_type
   *
   * @return mime_type
   */
  public String getMimeType() {
    return mimeType;
  }

  /**
   * @param mimeType mimeType
   */
  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * Url to the non-resized file
   *
   * @return url
   */
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getResizedUrlSmall() {
    return resizedUrlSmall;
  }

  public void setResizedUrlSmall(String resizedUrlSmall) {
    this.resizedUrlSmall = resizedUrlSmall;
  }

  /**
   * Url to resized image
   *
   * @return resized_url
   */
  public String getResizedUrl() {
    return resizedUrl;
  }

  public void setResizedUrl(String resizedUrl) {
    this.resizedUrl = resizedUrl;
  }

  /**
   * Url to large image
   *
   * @return resized_url_large
   */
  public String getResizedUrlLarge() {
    return resizedUrlLarge;
  }

  /**
   * Call setResizedUrl first. If resizedUrl is set afterwards, resizedUrlLarge keeps the earlier
   * value, which may be null.
   */
  public void setResizedUrlLarge(final String value) {
    // The argument is ignored; the large url mirrors resizedUrl
    resizedUrlLarge = this.resizedUrl;
  }

  /**
   * This should always point to the resized image, but if resized URL is not set, then fallback to url.
   * @return resizedUrlLarge if set, else url
   */
  public String getResizedUrlLargeOrOriginal() {
    // Example: with resizedUrlLarge null and url "a.jpg", the result is "a.jpg". Only null falls
    // back.
    final String result = resizedUrlLarge;
    return result != null ? result : url;
  }

  /**
   * Url to poster image
   *
   * @return poster_url
   */
  public String getPosterUrl() {
    return posterUrl;
  }

  /**
   * Url to large poster image
   *
   * @return poster_url_large
   */
  public String getPosterUrlLarge() {
    return posterUrlLarge;
  }

  /**
   * Falls back to the poster url if the large poster url is not set.
   * @return posterUrlLarge if set, else posterUrl
   */
  public String getPosterUrlLargeOrOriginal() {
    final String result = posterUrlLarge;
    return result != null ? result : posterUrl;
  }

  public String getPosterUrlSmall() {
    return posterUrlSmall;
  }

  /**
   * Stores the guessed type in mimeType, so this call can change later equals and toString
   * results. If no guess is found, the field stays null and the next call guesses again. The match
   * is on the prefix, as in "audio/mpeg".
   */
  public boolean isAudio() {
    if (mimeType == null) {
      // Guess the mime type from the file name when it is missing
      mimeType = URLConnection.guessContentTypeFromName(getName());
    }
    return mimeType != null && mimeType.startsWith("audio");
  }

  public boolean isImage() {
    if (mimeType == null) {
      // Guess the mime type from the file name when it is missing
      mimeType = URLConnection.guessContentTypeFromName(getName());
    }
    return mimeType != null && mimeType.startsWith("image");
  }

  public boolean isVideo() {
    if (mimeType == null) {
      // Guess the mime type from the file name when it is missing
      mimeType = URLConnection.guessContentTypeFromName(getName());
    }
    return mimeType != null && mimeType.startsWith("video");
  }

  /**
   * Resource equality must hold first. Poster URLs are not compared.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    if (!(o instanceof File)) return false;
    if (!super.equals(o)) return false;
    File it = (File)o;
    return Objects.equals(this.size, it.size)
        && Objects.equals(this.mimeType, it.mimeType)
        && Objects.equals(this.url, it.url)
        && Objects.equals(this.resizedUrl, it.resizedUrl)
        && Objects.equals(this.resizedUrlSmall, it.resizedUrlSmall)
        && Objects.equals(this.resizedUrlLarge, it.resizedUrlLarge);
  }

  /**
   * Null values print as "null" through StringBuilder.append. Poster URLs are not printed, and the
   * output ends with a newline after the closing brace.
   */
  @Override
  public String toString()  {

    StringBuilder sb = new StringBuilder();
    sb.append("class File {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  size: ").append(size).append("\n");
    sb.append("  mimeType: ").append(mimeType).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("  createdAt: ").append(createdAt).append("\n");
    sb.append("  url: ").append(url).append("\n");
    sb.append("  resized_url: ").append(resizedUrl).append("\n");
    sb.append("  resized_url_small: ").append(resizedUrlSmall).append("\n");
    sb.append("  resized_url_large: ").append(resizedUrlLarge).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * Content equality is plain equality for files, so every field that equals compares matters
   * here, including a mimeType filled in by the isAudio, isImage or isVideo checks.
   */
  @Override
  public boolean areContentsEqual(final ContentComparable other) {
    return this.equals(other);
  }
}
