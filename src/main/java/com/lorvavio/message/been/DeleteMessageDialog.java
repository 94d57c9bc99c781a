/*
 * Dialog with a custom layout assembled by a fluent Builder. Setters only record the title,
 * message, button texts and listeners, and resource ids are resolved through the context when set.
 * create then inflates delete_message_dialog and fills its text view and two buttons from those
 * values. It wraps each supplied listener in a view click handler that reports the dialog and a
 * button code. A button with no text is hidden.
 */
package com.lorvavio.message.been;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

public class DeleteMessageDialog extends Dialog{
	
	public DeleteMessageDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public DeleteMessageDialog(Context context) {
		super(context);
	}
	
	/**
	 * The same builder instance is passed to the button click handlers, which read its listener
	 * fields at click time, so a later setter call still changes what an already wired button
	 * does.
	 */
	public static class Builder {
        private Context context;

        private String title;

        private String message;

        private String positiveButtonText;

        private String negativeButtonText;
        
        private View contentView;
        
        /**
         * Package-private so that PositiveButtonClickListener and NegativeButtonClickListener can
         * call them.
         */
        DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;
        
        public Builder(Context context) {
            this.context = context;
        }
        
    
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setMessage(int message) {
            this.message = (String) context
                    .getText(message);
            return this;
        }
        
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
        
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        
        public Builder setPositiveButton(int positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        
        public Builder setPositiveButton(String positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        
        public Builder setNegativeButton(int negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        
        public Builder setNegativeButton(String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        
        /**
         * Builds a fresh dialog and view tree on each call, using the Holo no-action-bar min-width
         * dialog theme.
         */
        public DeleteMessageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            final DeleteMessageDialog dialog= new DeleteMessageDialog(context, 
            		android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
            // Inflated without a parent, so the root's own layout params are dropped;
            // addContentView supplies fill-parent params instead.
            View layout = inflater.inflate(R.layout.delete_message_dialog, null);
            layout.setBackgroundResource(R.color.white);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            TextView messageTv = (TextView) layout.findViewById(R.id.delete_message_text);
            // The title goes into the same text view as the message; a non-null message overwrites
            // it further down, so with both set only the message shows.
            messageTv.setText(title);

                if (positiveButtonText != null) {
                	((Button) layout.findViewById(R.id.delete_message_queding))
                    .setText(positiveButtonText);
                    // With text but no listener the button is shown yet gets no click handler.
                    if (positiveButtonClickListener != null) {
                    	((Button) layout.findViewById(R.id.delete_message_queding))
                        .setOnClickListener(new PositiveButtonClickListener(this,dialog));
                    }
               } else {

            	   // A null text hides the button with GONE whatever listener was given, since a
            	   // listener is only wired when text is present.
            	   layout.findViewById(R.id.delete_message_queding).setVisibility(
                            View.GONE);
               }
                if (negativeButtonText != null) {
                	((Button) layout.findViewById(R.id.delete_message_quxiao)).setText(negativeButtonText);
                    if (negativeButtonClickListener != null) {
                    	((Button) layout.findViewById(R.id.delete_message_quxiao))
                        .setOnClickListener(new NegativeButtonClickListener(this,dialog));
                    }
               } else {

            	   layout.findViewById(R.id.delete_message_quxiao).setVisibility(
                            View.GONE);
               }
                
               if (message != null) {
            	   ((TextView) layout.findViewById(R.id.delete_message_text)).setText(message);
               } 

           dialog.setContentView(layout);
            return dialog;
        
    }
	

}
}
