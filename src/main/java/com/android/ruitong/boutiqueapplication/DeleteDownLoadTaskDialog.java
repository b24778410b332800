/*
 * Asks the user to confirm deleting a download task, with a checkbox that chooses whether the
 * downloaded file goes too. Cancel only closes the dialog; confirm closes it and passes the
 * checkbox state to the callback set through setDeleteCallBack.
 */
package com.android.ruitong.boutiqueapplication;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.android.ruitong.R;

/**
 * 删除下载任务的确认框，可选同时删除已下载的文件
 */
public class DeleteDownLoadTaskDialog extends Dialog {

	/**
	 * Optional; when unset, confirming only closes the dialog.
	 */
	private DeleteDownLoadTaskCallBack deleteCallBack;

	public DeleteDownLoadTaskDialog(Activity activity) {
		super(activity, R.style.Dialog);
	}

	public void setDeleteCallBack(DeleteDownLoadTaskCallBack deleteCallBack) {
		this.deleteCallBack = deleteCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete_download_task);
		final CheckBox cb_delete_file = (CheckBox) findViewById(R.id.cb_delete_file);
		findViewById(R.id.btn_delete_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.btn_delete_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox reference stays usable after dismiss, so its state is read once the
				// dialog has closed.
				dismiss();
				if (deleteCallBack != null) {
					deleteCallBack.onDelete(cb_delete_file.isChecked());
				}
			}
		});
	}

	public interface DeleteDownLoadTaskCallBack {
		/**
		 * @param isDelete 是否同时删除已下载的文件
		 */
		void onDelete(boolean isDelete);
	}
}
