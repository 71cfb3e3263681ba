/*
 * Shows modal dialogs and reports the user's choice through the listener interfaces declared at
 * the end: yes/no confirmations, single and multiple choice lists, date, date-then-time and time
 * pickers, and alerts and prompts built on IosAlertDialog. Each method builds its dialog, wires
 * the button or cancel callbacks to a listener and shows it at once, so callers need a context
 * able to host a window. Picker values are zero-padded before being handed back. selectTime chains
 * a time picker after the date picker, and the static isfirst flag it uses is the only state
 * shared between calls.
 */
package com.zenvivik.online.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.IosAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * Title: DialogUtil.java
 * </p>
 * 
 * <p>
 * Description: 对话框工具类
 * </p>
 * 
 */
public final class DialogUtil {

	/**
	 * Each selectTime call sets this to true, and that call's first date callback clears it, so
	 * one call opens at most one time picker. Because the flag is static, a newer selectTime call
	 * resets it for any date picker still open.
	 */
	private static boolean isfirst;
	private DialogUtil() {
	}

	/**
	 * 确认
	 * 
	 * @param context
	 * @param messageResId
	 * @param listener
	 */
	public static void confirm(final Context context, int messageResId, ConfirmListener listener) {
		// The text is looked up through the application context, then the call goes to the String
		// overload.
		String message = context.getApplicationContext().getResources().getString(messageResId);
		confirm(context, message, listener);
	}

	public static void confirm(final Context context, String message, final ConfirmListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// The listener is not null-checked, so it must be non-null. Both cancelling and the
		// negative button report no().
		dialogBuilder.setMessage(message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.yes();
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.no();
			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.no();
			}
		}).setTitle(R.string.system_prompt);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}

	/**
	 * 选择项
	 * 
	 * @param context
	 * @param dialogTitle
	 * @param defaultItemPos
	 * @param itemsId
	 * @param listener
	 */
	public static void select(final Context context, String dialogTitle, int defaultItemPos, int itemsId, final SelectItemListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// Items come from a string-array resource. The callback gets both the index and its text,
		// and the dialog closes after one pick.
		final String[] arrays = context.getApplicationContext().getResources().getStringArray(itemsId);
		dialogBuilder.setSingleChoiceItems(arrays, defaultItemPos, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String value = arrays[which];
				if (listener != null) {
					listener.select(which, value);
				}
				dialog.dismiss();
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Unlike confirm, this method accepts a null listener; picks and cancels are then
				// ignored.
				if (listener != null) {
					listener.no();
				}
			}
		}).setTitle(dialogTitle);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}

	/**
	 * 选择项
	 * 
	 * @param context
	 * @param dialogTitle
	 * @param defaultItemPos
	 * @param arrays
	 * @param listener
	 */

	public static void select(final Context context, String dialogTitle, int defaultItemPos, final String[] arrays, final SelectItemListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setSingleChoiceItems(arrays, defaultItemPos, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String value = arrays[which];
				if (listener != null) {
					listener.select(which, value);
				}
				dialog.dismiss();
			}
		})
				.setCancelable(true)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (listener != null) {
							listener.no();
						}
					}
				}).setTitle(dialogTitle);
		// This later call overrides the setCancelable(true) above, so the back key does not
		// dismiss this dialog. The cancel listener runs only if cancel() is called in code.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}

	public static void selectDate(final Context context, final SelectDateListener listener) {
		// The picker opens on the current date read from this calendar.
		Calendar c = Calendar.getInstance();
		final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String yeardisp, mondisp, daydisp;
				yeardisp = year + "";
				mondisp = (monthOfYear + 1) + "";
				daydisp = dayOfMonth + "";
				// monthOfYear is zero-based, so an index below 9 is a one-digit month: index 2
				// becomes "03" and index 10 becomes "11". Days below 10 get the same padding, so 5
				// becomes "05".
				if (monthOfYear < 9) {
					mondisp = "0" + (monthOfYear + 1);
				}
				if (dayOfMonth < 10) {
					daydisp = "0" + dayOfMonth;
				}
				listener.select(yeardisp, mondisp, daydisp, yeardisp + "-" + mondisp + "-" + daydisp);

			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static void selectTime(final Context context, final SelectDateAndTimeListener listener) {
		// Reset before showing so that the first date callback of this call goes ahead.
		isfirst = true;
		Calendar c = Calendar.getInstance();
		final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(final DatePicker view, final int year, int monthOfYear, int dayOfMonth) {

				// 只响应第一次回调，避免重复弹出时间选择框
				if(isfirst){
					isfirst = false;
					final String yeardisps = year + "";
					// Same zero padding as selectDate: month index 0 becomes "01" and day 7
					// becomes "07". The values are final so the time callback can read them.
					final String mondisps = monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
					final String daydisps = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";

					// The time picker runs in 24-hour mode and starts at the hour and minute from
					// calendar c, captured when selectTime began, not from the chosen date.
					TimePickerDialog timedialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							String hourofday,minutes;
							hourofday = hourOfDay + "";
							minutes = minute + "";
							if (hourOfDay < 10) {
								hourofday = "0" + hourOfDay;
							}
							if (minute < 10) {
								minutes = "0" + minute;
							}
							// The listener is called only once a time is set, with all five padded
							// parts; cancelling either picker reports nothing.
							listener.select(yeardisps,  mondisps, daydisps,  hourofday, minutes
							);
						}


					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
					timedialog.setCancelable(true);
					timedialog.setCanceledOnTouchOutside(true);
					timedialog.show();
				}

			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}
	public static void selectTimeOnly(final Context context, final SelectTimeListener listener) {
		Calendar c = Calendar.getInstance();
		// Uses the same 24-hour picker and padding as selectTime. The listener gets the raw ints
		// plus text, so hour 9 and minute 5 give "09:05".
		TimePickerDialog timedialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String hourofday,minutes;
				hourofday = hourOfDay + "";
				minutes = minute + "";
				if (hourOfDay < 10) {
					hourofday = "0" + hourOfDay;
				}
				if (minute < 10) {
					minutes = "0" + minute;
				}
				listener.select(hourOfDay, minute, hourofday + ":" + minutes);
			}


		}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		timedialog.setCancelable(true);
		timedialog.setCanceledOnTouchOutside(true);
		timedialog.show();
	}


	public static void muilSelect(final Context context, String dialogTitle, final String[] items, boolean[] checkeds, final MultiSelectListener listener) {
		// These lists hold the current selection in the order items were checked: preselected
		// items first, in index order, then each newly checked item appended.
		final List<Integer> indexList = new ArrayList<Integer>();
		final List<String> strList = new ArrayList<String>();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		final String[] arrays = items;

		// arrays[i] is read for every index of checkeds, so items must be at least as long as
		// checkeds.
		for (int i = 0; i < checkeds.length; i++) {
			if (checkeds[i] == true) {
				strList.add(arrays[i]);
				indexList.add(i);
			}
		}

		dialogBuilder.setMultiChoiceItems(arrays, checkeds, new DialogInterface.OnMultiChoiceClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				if (isChecked) {
					strList.add(arrays[which]);
					indexList.add(which);
				} else {
					// Text is removed by equality, so with duplicate item texts the first matching
					// entry is removed, which may belong to another index.
					strList.remove(arrays[which]);
					// Boxing which makes List.remove drop the value which; remove(int) would
					// instead remove the element at position which.
					indexList.remove(new Integer(which));
				}

			}
		}).setTitle(dialogTitle).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The positive button is the only way out, since the dialog is not cancelable and
				// has no negative button. The listener is not null-checked.
				listener.select(strList, indexList);
			}
		});
		dialogBuilder.setCancelable(false);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}

	/**
	 * 弹出确认框,消息内容为字符串资源
	 *
	 * @param context
	 * @param title
	 * @param yestext
	 * @param nostext
	 * @param edittext
	 * @param show
	 * @param listener
	 * @return
	 */
	public static IosAlertDialog showIosDialog(final Activity context, int title, String yestext, String nostext, boolean edittext, boolean show,
									  final DialogSelectListener listener) {
		// The int title is used as the message resource; the visible title is always
		// R.string.system_prompt.
		final IosAlertDialog dialog = new IosAlertDialog(context).builder();
		dialog.setTitle(R.string.system_prompt);
		dialog.setMsg(title);
		dialog.setCancelable(true);
		dialog.setIsShowEditText(edittext);
		dialog.setIsShowMsg(show);
		// Each button is added only when its text is non-null, so passing null for both adds no
		// buttons here.
		if (nostext != null) {
			dialog.setNegativeButton(nostext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.no();

				}
			});
		}
		if (yestext != null) {
			dialog.setPositiveButton(yestext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The positive button hands back whatever the edit text holds; the edittext
					// flag decides whether that field is shown.
					listener.yes(dialog.getEditTextContent());
				}
			});
		}

		dialog.show();
		return dialog;
	}
	/**
	 * 弹出确认框,关闭时回调onDismiss
	 *
	 * @param context
	 * @param title
	 * @param msg
	 * @param yestext
	 * @param nostext
	 * @param edittext
	 * @param show
	 * @param listener
	 * @return
	 */
	public static IosAlertDialog showIosDialog(final Activity context, String title, String msg, String yestext, String nostext, boolean edittext,
									  boolean show, final DialogSelectListener listener) {
		final IosAlertDialog dialog = new IosAlertDialog(context).builder();
		dialog.setTitle(title);
		dialog.setMsg(msg);
		dialog.setCancelable(true);
		dialog.setIsShowEditText(edittext);
		dialog.setIsShowMsg(show);
		if (nostext != null) {
			dialog.setNegativeButton(nostext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.no();

				}
			});
		}
		if (yestext != null) {
			dialog.setPositiveButton(yestext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.yes(dialog.getEditTextContent());
				}
			});
		}
		// Unlike the other overloads, this one also reports onDismiss, which runs whenever the
		// dialog is dismissed, along with any yes or no.
		dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onDismiss();
			}
		});

		dialog.show();
		return dialog;
	}

	/**
	 * 弹出提示框,带提示内容
	 *
	 * @param context
	 * @param title
	 * @param msg
	 * @param yestext
	 * @param nostext
	 * @param edittext
	 * @param show
	 * @param listener
	 * @return
	 */

	public static IosAlertDialog showDialog(Context context, String title, String msg, String yestext, String nostext, boolean edittext, boolean show,
									final DialogSelectListener listener) {
		// Works like the first showIosDialog but takes any Context and sets the title and message
		// from strings.
		final IosAlertDialog dialog = new IosAlertDialog(context).builder();
		dialog.setTitle(title);
		dialog.setMsg(msg);
		dialog.setCancelable(true);
		dialog.setIsShowEditText(edittext);
		dialog.setIsShowMsg(show);
		if (nostext != null) {
			dialog.setNegativeButton(nostext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.no();

				}
			});
		}
		if (yestext != null) {
			dialog.setPositiveButton(yestext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.yes(dialog.getEditTextContent());
				}
			});
		}

		dialog.show();
		return dialog;
	}


	/**
	 * 弹出提示框,带提示内容,不带取消
	 *
	 * @param act
	 * @param title
	 * @param message
	 */

	public static void alertIosDialog(final Activity act, String title, String message) { //run in ui thread

		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		// The click handler is empty and the method takes no listener, so pressing the button
		// reports nothing.
		dialog.setPositiveButton(act.getString(R.string.make_sure), new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		dialog.show();

	}
	/**
	 * 弹出提示框,带提示内容和取消按钮
	 *
	 * @param act
	 * @param title
	 * @param message
	 * @param listener
	 */

	public static void alertIosDialog(final Activity act, String title, String message, final DialogAlertListener listener) { //run in ui thread

		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		dialog.setPositiveButton(act.getString(R.string.make_sure), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the positive button reports; the cancel button's handler is empty, so the
				// listener hears nothing on cancel.
				listener.yes();
			}
		});
		dialog.setNegativeButton(act.getString(R.string.cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// If the activity is finishing, the dialog is built but never shown.
		if(act != null && !act.isFinishing()){
			dialog.show();
		}


	}


	/**
	 * 弹出确认框,带确定和取消按钮,按钮文字为空时使用默认文字
	 *
	 * @param act
	 * @param title
	 * @param message
	 * @param yesButton
	 * @param noButton
	 * @param listener
	 */

	public static void confirmIosDialog(final Activity act, String title, String message, String yesButton,
										String noButton,final DialogSelectListener listener) { //run in ui thread

		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		// The dialog is not cancelable, so the user must press one of the two buttons.
		dialog.setCancelable(false);
		dialog.setPositiveButton(yesButton==null?act.getString(R.string.make_sure): yesButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// yes receives null because this dialog shows no edit text.
				listener.yes(null);
			}
		});
		dialog.setNegativeButton(noButton==null?act.getString(R.string.cancel) : noButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.no();
			}
		});
		dialog.show();

	}

	/**
	 * 弹出输入框,带默认值和取消按钮
	 *
	 * @param act
	 * @param message
	 * @param defaultValue
	 * @param listener
	 * @return
	 */

	public static IosAlertDialog promptIosDialog(final Activity act, String message, String defaultValue,final DialogSelectListener listener) { //run in ui thread

		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		// The field is prefilled with defaultValue, the message area is hidden, and yes returns
		// the edited text.
		dialog.setEditTextContent(defaultValue);
		dialog.setCancelable(true);
		dialog.setIsShowEditText(true);
		dialog.setIsShowMsg(false);
		dialog.setPositiveButton(act.getString(R.string.make_sure), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.yes(dialog.getEditTextContent());
			}
		});
		dialog.setNegativeButton(act.getString(R.string.cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.no();
			}
		});
		dialog.show();
		return dialog;

	}



	public interface SelectItemListener {
		/**
		 * @param which
		 *            第几个数组的, 从0开始
		 * @param value
		 *            值
		 */
		void select(int which, String value);

		/**
		 * 取消选择
		 */
		void no();
	}

	/**
	 * Gets the checked texts and their indices in check order. These are the same list objects
	 * muilSelect keeps updating.
	 */
	public interface MultiSelectListener {
		void select(List<String> value, List<Integer> index);
	}

	/**
	 * date joins the padded year, month and day with "-".
	 */
	public interface SelectDateListener {
		void select(String year,String month,String day,String date);
	}

	/**
	 * Every part is a zero-padded string built by selectTime.
	 */
	public interface SelectDateAndTimeListener {
		void select(String year,String month,String day,String hour,String minute);
	}

	/**
	 * hour and minute are raw ints, and time is the padded "hh:mm" text.
	 */
	public interface SelectTimeListener {

		void select(int hour, int minut, String time);
	}


	public interface ConfirmListener {
		void yes();

		void no();
	}


	public interface PromptListener {
		void yes(String edtstring);

		void no();
	}
	/**
	 * onDismiss is called only by the showIosDialog overload that takes the title and message as
	 * strings.
	 */
	public interface DialogSelectListener {
		void yes(String edtstring);

		void no();
		void onDismiss();
	}


	/**
	 * Used by the alertIosDialog overload that takes a listener, which calls only yes().
	 */
	public interface DialogAlertListener {
		void yes();
	}

}
