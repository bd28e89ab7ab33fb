/*
 * Immutable value implementation of CupItemViewModel, with a matching builder. The builder
 * collects the four properties, and build reports every unset one at once. The private constructor
 * rejects nulls again, so a built instance never holds a null field. equals, hashCode and toString
 * are all derived from the four fields, in the same order.
 */
package com.tortevio.waterbalance.settings.cups_editor.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.db.model.Cup;

final class AutoValue_CupItemViewModel extends CupItemViewModel {

  private final String cupText;

  private final Drawable cupImage;

  private final String cupSizeText;

  private final Cup data;

  /**
   * Arguments are checked in declaration order, so when several are null the exception names only
   * the first one found.
   */
  private AutoValue_CupItemViewModel(
      String cupText,
      Drawable cupImage,
      String cupSizeText,
      Cup data) {
    if (cupText == null) {
      throw new NullPointerException("Null cupText");
    }
    this.cupText = cupText;
    if (cupImage == null) {
      throw new NullPointerException("Null cupImage");
    }
    this.cupImage = cupImage;
    if (cupSizeText == null) {
      throw new NullPointerException("Null cupSizeText");
    }
    this.cupSizeText = cupSizeText;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @NonNull
  @Override
  public String cupText() {
    return cupText;
  }

  @NonNull
  @Override
  public Drawable cupImage() {
    return cupImage;
  }

  @NonNull
  @Override
  public String cupSizeText() {
    return cupSizeText;
  }

  @NonNull
  @Override
  public Cup data() {
    return data;
  }

  @Override
  public String toString() {
    return "CupItemViewModel{"
        + "cupText=" + cupText
        + ", cupImage=" + cupImage
        + ", cupSizeText=" + cupSizeText
        + ", data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CupItemViewModel, not only this class, and compares through its accessors. The
    // Drawable and the Cup are compared with their own equals.
    if (o instanceof CupItemViewModel) {
      CupItemViewModel that = (CupItemViewModel) o;
      return (this.cupText.equals(that.cupText()))
           && (this.cupImage.equals(that.cupImage()))
           && (this.cupSizeText.equals(that.cupSizeText()))
           && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 and then XORs in that
    // field's hash; int overflow wraps. For two fields with hashes a and b the result is ((1000003
    // ^ a) * 1000003) ^ b, so field order changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= cupText.hashCode();
    h$ *= 1000003;
    h$ ^= cupImage.hashCode();
    h$ *= 1000003;
    h$ ^= cupSizeText.hashCode();
    h$ *= 1000003;
    h$ ^= data.hashCode();
    return h$;
  }

  static final class Builder implements CupItemViewModel.Builder {
    private String cupText;
    private Drawable cupImage;
    private String cupSizeText;
    private Cup data;
    Builder() {
    }
    /**
     * Copies all four properties from an existing model, so a caller can change some of them and
     * build again.
     */
    Builder(CupItemViewModel source) {
      this.cupText = source.cupText();
      this.cupImage = source.cupImage();
      this.cupSizeText = source.cupSizeText();
      this.data = source.data();
    }
    @Override
    public CupItemViewModel.Builder cupText(String cupText) {
      this.cupText = cupText;
      return this;
    }
    @Override
    public CupItemViewModel.Builder cupImage(Drawable cupImage) {
      this.cupImage = cupImage;
      return this;
    }
    @Override
    public CupItemViewModel.Builder cupSizeText(String cupSizeText) {
      this.cupSizeText = cupSizeText;
      return this;
    }
    @Override
    public CupItemViewModel.Builder data(Cup data) {
      this.data = data;
      return this;
    }
    @Override
    public CupItemViewModel build() {
      // Each unset property name is appended with a leading space. If cupImage and data are
      // missing, the message reads "Missing required properties: cupImage data".
      String missing = "";
      if (cupText == null) {
        missing += " cupText";
      }
      if (cupImage == null) {
        missing += " cupImage";
      }
      if (cupSizeText == null) {
        missing += " cupSizeText";
      }
      if (data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CupItemViewModel(
          this.cupText,
          this.cupImage,
          this.cupSizeText,
          this.data);
    }
  }

}
