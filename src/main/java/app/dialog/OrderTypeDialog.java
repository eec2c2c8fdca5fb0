/*
 * Shows a bottom sheet for buying an order type. The title depends on whether the order converts
 * text or composes audio, and the sheet shows the name, the struck-through old amount and the
 * current amount. The user picks one of two payment channels before paying. The click listener
 * tracks the pick in payType and the icons' selected state; pay dismisses the sheet and starts
 * payment for the order type's id with WeChatPay or PayManager.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.module.bean.OrderType;
import com.tormeza.recorder.R;

import app.pay.PayManager;
import app.ui.ThemedDialog;
import wechat.pay.WeChatPay;

public class OrderTypeDialog extends ThemedDialog {
    public OrderType orderType;
    public ImageView firstIcon;
    public ImageView secondIcon;
    // selected payment channel: 2 = WeChatPay, 1 = PayManager
    public int payType = 2;

    public OrderTypeDialog(@NonNull Context context, OrderType orderType) {
        super(context, R.style.TersurDialogFullscreen2);
        setContentView(R.layout.dialog_order_type);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.orderType = orderType;
        TextView titleTv = findViewById(R.id.title_tv);
        // If the order type is neither kind, the layout's default title stays.
        if (orderType.isConvertText()) {
            titleTv.setText(R.string.dialog_order_title);
        } else if (orderType.isAudioCompose()) {
            titleTv.setText(R.string.dialog_order_title2);
        }

        findViewById(R.id.close_btn).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.name_tv)).setText(orderType.getName());
        TextView oldTv = findViewById(R.id.old_tv);
        // Concatenating with an empty string makes the amount a String, because a bare int passed
        // to setText would be read as a string resource id.
        oldTv.setText(orderType.getOldAmount() + "");
        oldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.new_tv)).setText(orderType.getAmount() + "");
        firstIcon = findViewById(R.id.first_icon);
        // The first icon starts selected to match the default payType of 2.
        firstIcon.setSelected(true);
        secondIcon = findViewById(R.id.second_icon);
        findViewById(R.id.pay1_layout).setOnClickListener(clickListener);
        findViewById(R.id.pay2_layout).setOnClickListener(clickListener);
        TextView amountTv = findViewById(R.id.amount_tv);
        amountTv.setText(orderType.getAmount() + "");
        findViewById(R.id.pay_btn).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.close_btn) {
                dismiss();
            } else if (v.getId() == R.id.pay1_layout) {
                firstIcon.setSelected(true);
                secondIcon.setSelected(false);
                payType = 2;
            } else if (v.getId() == R.id.pay2_layout) {
                firstIcon.setSelected(false);
                secondIcon.setSelected(true);
                payType = 1;
            } else if (v.getId() == R.id.pay_btn) {
                // The sheet is dismissed before payment starts, so the payment flow opens with it
                // already closed.
                dismiss();
                // Any payType other than 2 goes to PayManager.
                if (payType == 2) {
                    WeChatPay.getInstance().startPayment(orderType.getId());
                } else {
                    PayManager.getInstance().pay(orderType.getId());
                }
            }
        }
    };
}
