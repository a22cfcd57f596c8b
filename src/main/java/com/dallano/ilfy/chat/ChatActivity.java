package com.dallano.ilfy.chat;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.R;

import java.util.ArrayList;

/**
 * The chat with the partner in the "uid" extra. MessageRecevie hands it pushed messages, media
 * callbacks and block or delete notices.
 */
public class ChatActivity extends BaseActivity {

	private String uid;
	private final ArrayList<String> messages = new ArrayList<String>();
	private final ArrayList<String> messageIds = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		uid = getIntent().getStringExtra("uid");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
		((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
		application.setChatActivity(this);
		application.setCurrentUid(uid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		application.setChatVisible(true);
	}

	@Override
	protected void onPause() {
		application.setChatVisible(false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (application.getChatActivity() == this) {
			application.setChatActivity(null);
			application.setCurrentUid(null);
		}
		super.onDestroy();
	}

	/**
	 * A push is [id, content, uid, chatterid, nickname, isletter, chatter, channel, "nocallback"];
	 * a callback is [oldId, newId, "callback"], which gives a sent message its server id.
	 */
	public void handleMessages(ArrayList<String> list, boolean push) {
		if (push) {
			if (list.get(3).equals(uid)) {
				messageIds.add(list.get(0));
				messages.add(list.get(4) + ": " + list.get(1));
				adapter.notifyDataSetChanged();
			}
		} else {
			int index = messageIds.indexOf(list.get(0));
			if (index >= 0) {
				messageIds.set(index, list.get(1));
			}
		}
	}

	/** [uid, "black" or "delchatterback"]: the partner blocked or removed this user. */
	public void handleBlockOrDelete(ArrayList<String> list) {
		if (list.get(0).equals(uid)) {
			Toast.makeText(this, "black".equals(list.get(1)) ? R.string.chat_black : R.string.chat_deleted, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void refreshMessages() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}
}
