/*
 * Builds an EditText from a TextInputAttribute and makes it the dialog's whole content. An editor
 * action sends the field's text to native code and closes the dialog, while the setters pass IME
 * options and the input type straight to the field.
 */
package com.veltevio.view.textinput;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A dialog holding one text field; the confirmed text goes to the game.
 */
public class TextInputPanel extends Dialog
{
	public static class TextInputAttribute
	{
		String originalText;
		String hintText;
		int maxLength;
		boolean isMultiLine;

		public TextInputAttribute(String originalText, String hintText, int maxLength, boolean isMultiLine)
		{
			this.originalText = originalText;
			this.hintText = hintText;
			this.maxLength = maxLength;
			this.isMultiLine = isMultiLine;
		}
	}

	private EditText mEditText;

	public TextInputPanel(Context context, TextInputAttribute attr)
	{
		super(context);
		mEditText = new EditText(context);
		mEditText.setSingleLine(!attr.isMultiLine);
		// This length filter replaces any filters the field had; with a maxLength of 8, at most
		// eight characters get in.
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attr.maxLength) });
		mEditText.setText(attr.originalText);
		mEditText.setHint(attr.hintText);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Every editor action confirms, whatever its actionId or event; returning true
				// marks the action as handled.
				nativeInsertText(mEditText.getText().toString());
				dismiss();
				return true;
			}
		});
		setContentView(mEditText);
	}

	public void setKeyBoardReturnType(int type)
	{
		mEditText.setImeOptions(type);
	}

	public int getKeyBoardReturnType()
	{
		return mEditText.getImeOptions();
	}

	public void setKeyBoardInputType(int type)
	{
		mEditText.setInputType(type);
	}

	private native void nativeInsertText(String text);
}
