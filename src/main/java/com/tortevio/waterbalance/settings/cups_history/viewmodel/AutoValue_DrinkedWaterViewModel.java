/*
 * Immutable implementation of DrinkedWaterViewModel. The constructor rejects any null property.
 * The nested Builder collects the four properties, reports every missing one in a single
 * exception, and only then calls the constructor. equals accepts any DrinkedWaterViewModel and
 * compares it through its accessors. hashCode combines the same four fields in the same order, so
 * objects that are equal also hash the same.
 */
package com.tortevio.waterbalance.settings.cups_history.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;

final class AutoValue_DrinkedWaterViewModel extends DrinkedWaterViewModel {

  private final String cupText;

  private final Drawable cupImage;

  private final String cupSizeText;

  private final DrinkedWaterCup data;

  private AutoValue_DrinkedWaterViewModel(
      String cupText,
      Drawable cupImage,
      String cupSizeText,
      DrinkedWaterCup data) {
    // The checks run in field order, so when several values are null the exception names the first
    // one, cupText before cupImage.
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
  public DrinkedWaterCup data() {
    return data;
  }

  @Override
  public String toString() {
    return "DrinkedWaterViewModel{"
        + "cupText=" + cupText + ", "
        + "cupImage=" + cupImage + ", "
        + "cupSizeText=" + cupSizeText + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract type, not this class, so another subclass with equal
    // accessor values also counts as equal.
    if (o instanceof DrinkedWaterViewModel) {
      DrinkedWaterViewModel that = (DrinkedWaterViewModel) o;
      // cupImage is compared with the Drawable's own equals; where that is Object's default, two
      // models are equal only if they share the same Drawable instance.
      return (this.cupText.equals(that.cupText()))
           && (this.cupImage.equals(that.cupImage()))
           && (this.cupSizeText.equals(that.cupSizeText()))
           && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The hash starts at 1, then for each field multiplies by 1000003 and XORs in that field's
    // hash. Int overflow wraps silently. After this line h is 1000003 ^ cupText.hashCode().
    h = h * 1000003 ^ this.cupText.hashCode();
    h = (h * 1000003) ^ this.cupImage.hashCode();
    h = (h * 1000003) ^ this.cupSizeText.hashCode();
    h = (h * 1000003) ^ this.data.hashCode();
    return h;
  }

  static final class Builder implements DrinkedWaterViewModel.Builder {
    private String cupText;
    private Drawable cupImage;
    private String cupSizeText;
    private DrinkedWaterCup data;
    Builder() {
    }
    /**
     * Copies references from an existing model so that a new one can be built with only some
     * properties changed; the Drawable and the cup are shared, not duplicated.
     */
    Builder(DrinkedWaterViewModel source) {
      this.cupText = source.cupText();
      this.cupImage = source.cupImage();
      this.cupSizeText = source.cupSizeText();
      this.data = source.data();
    }
    @Override
    public DrinkedWaterViewModel.Builder cupText(String cupText) {
      this.cupText = cupText;
      return this;
    }
    @Override
    public DrinkedWaterViewModel.Builder cupImage(Drawable cupImage) {
      this.cupImage = cupImage;
      return this;
    }
    @Override
    public DrinkedWaterViewModel.Builder cupSizeText(String cupSizeText) {
      this.cupSizeText = cupSizeText;
      return this;
    }
    @Override
    public DrinkedWaterViewModel.Builder data(DrinkedWaterCup data) {
      this.data = data;
      return this;
    }
    @Override
    public DrinkedWaterViewModel build() {
      // Each missing name is added with a leading space. With cupImage and data unset, the message
      // reads "Missing required properties: cupImage data".
      String missing = "";
      if (this.cupText == null) {
        missing += " cupText";
      }
      if (this.cupImage == null) {
        missing += " cupImage";
      }
      if (this.cupSizeText == null) {
        missing += " cupSizeText";
      }
      if (this.data == null) {
        missing += " data";
      }
      // An empty string means all four properties were set, so construction goes ahead and the
      // constructor's null checks cannot trigger.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DrinkedWaterViewModel(
          this.cupText,
          this.cupImage,
          this.cupSizeText,
          this.data);
    }
  }

}
