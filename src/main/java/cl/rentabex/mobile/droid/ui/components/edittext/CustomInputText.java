/*
 * Builds, in code, a vertical pair of an EditText and a hidden error line, taking the hint and
 * keyboard type from layout attributes. The validation methods read the field's input type to
 * choose both the check and the message. Every error display goes through setErrorVisible, which
 * also swaps the border of the box. validate always shows the required-value message, while
 * setError(true) picks its message by input type.
 */
package cl.rentabex.mobile.droid.ui.components.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import rentabex.cla.R;

/**
 * A labelled text field with its own error line, as the forms use it: the label comes from
 * android:hint, the keyboard from android:inputType. An e-mail field (inputType textEmailAddress)
 * is valid when it holds an address; any other field when it is not empty.
 */
public class CustomInputText extends LinearLayout {

  /** Called with the field's text after every change. */
  public interface TextListener {
    void onText(String text);
  }

  /**
   * Created in the constructor; getEditText and getEditText1 return this same instance.
   */
  private final EditText editText;
  private final TextView errorText;

  public CustomInputText(Context context) {
    this(context, null);
  }

  public CustomInputText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    editText = new EditText(context);
    errorText = new TextView(context);
    errorText.setTextColor(getResources().getColor(R.color.rojo_error));
    errorText.setVisibility(GONE);
    // Indices follow this array: 0 reads the hint and 1 the inputType, which falls back to plain
    // text when absent.
    TypedArray a = context.obtainStyledAttributes(attrs,
        new int[] {android.R.attr.hint, android.R.attr.inputType});
    editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
    editText.setHint(a.getText(0));
    // Recycled once read, since the TypedArray is a shared resource.
    a.recycle();
    addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public String getText() {
    return editText.getText().toString();
  }

  public void setText(CharSequence text) {
    editText.setText(text);
  }

  /** With the String getter, Kotlin callers read and write the field as {@code text}. */
  public void setText(String text) {
    editText.setText(text);
  }

  public EditText getEditText() {
    return editText;
  }

  public EditText getEditText1() {
    return editText;
  }

  public void addTextChangedListener(TextWatcher watcher) {
    editText.addTextChangedListener(watcher);
  }

  /**
   * Each call adds another watcher, and the earlier ones keep firing.
   */
  public void setTextWatcher(final TextListener listener) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Reports the whole text after each edit, not the changed range.
        listener.onText(s.toString());
      }
    });
  }

  public void setSetOnFocusListener(View.OnFocusChangeListener listener) {
    editText.setOnFocusChangeListener(listener);
  }

  public boolean isValidEmail() {
    // Leading and trailing spaces are ignored before matching.
    return Patterns.EMAIL_ADDRESS.matcher(getText().trim()).matches();
  }

  public boolean isEmailValid() {
    return isValidEmail();
  }

  /** A mobile number as the personal data form takes it: eight digits, the first neither 0 nor 1. */
  public boolean isValidPhone() {
    String t = getText().trim();
    // The pattern must match the whole text: "22345678" passes, while "12345678" and
    // "+56912345678" fail.
    return t.matches("[2-9][0-9]{7}");
  }

  public boolean isValid() {
    // Only the variation bits are compared, so textEmailAddress gets the address check. A phone
    // field passes here with any non-blank text, because isValidPhone is not called.
    int variation = editText.getInputType() & InputType.TYPE_MASK_VARIATION;
    if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return isValidEmail();
    return !getText().trim().isEmpty();
  }

  /** Checks the field and shows or clears the required-field error; returns whether it is valid. */
  public boolean validate() {
    // On failure the required-value message shows, even for an e-mail field that holds a bad
    // address.
    boolean valid = isValid();
    if (valid) {
      clearError();
    } else {
      showRequiredError();
    }
    return valid;
  }

  public void setCustomError(String message) {
    errorText.setText(message);
    setErrorVisible(true);
  }

  public void showRequiredError() {
    setCustomError(getResources().getString(R.string.datoObligatorio));
  }

  public void setErrorVisible(boolean visible) {
    errorText.setVisibility(visible ? VISIBLE : GONE);
    // The red border follows the error line, so every path that shows an error also swaps the
    // box's stroke.
    setHighlight(visible);
  }

  public void showError(boolean visible) {
    setErrorVisible(visible);
  }

  /** Shows (or clears) the field's own invalid-value message: phone, e-mail, or a required value. */
  public void setError(boolean visible) {
    if (visible) setCustomError(getResources().getString(invalidMessage()));
    else setErrorVisible(false);
  }

  private int invalidMessage() {
    int type = editText.getInputType();
    // The class is checked before the variation, so a phone field always gets the phone message.
    if ((type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) return R.string.telefonoInvalido;
    if ((type & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return R.string.email_invalido;
    return R.string.datoObligatorio;
  }

  public void clearError() {
    setErrorVisible(false);
  }

  /** Marks the field's box red while it holds an error. */
  public void setHighlight(boolean highlight) {
    // Clearing restores the blue box, which replaces any background set from outside.
    editText.setBackgroundResource(highlight ? R.drawable.red_stroke_box : R.drawable.blue_stroke_box);
  }

  public void setEditable(boolean editable) {
    // Disabling also stops focus and input, and leaves the error state as it is.
    editText.setEnabled(editable);
  }
}
