/*
 * Shows a score that counts up from 0 to 100 on screen: a background thread bumps the shared score
 * field every 15 ms and messages a main-thread Handler, which writes the value to the text view.
 * Any registered click closes the screen.
 */
package com.lormezo.yw.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;

public class SystemScoreActvitiy extends BasicActivity{
	
	private Context context;
	private LinearLayout layout_back_btn;
	private TextView tv_score;
	
	private int score=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_score);
		MyApplication.getInstance().addActivity(this);
		context=this;
		initView();
		// The thread starts after initView, so tv_score exists before the first message reaches
		// the handler.
		thread.start();
	}

	private void initView(){
		layout_back_btn=(LinearLayout) findViewById(R.id.layout_back_btn);
		tv_score=(TextView) findViewById(R.id.tv_score);
		
		layout_back_btn.setOnClickListener(this);
		tv_score.setText(score+"");
	}
	
	@Override
	public void onClick(View v) {
		// Only the back layout is registered, so any click here means back.
		this.finish();
	}
	
	/**
	 * Each pass sleeps 15 ms, increments score, posts a message, and calls run() again until score
	 * is 100. That gives 100 steps, roughly 1.5 s plus scheduling, and up to 100 nested run()
	 * frames on this thread.
	 */
	Thread thread = new Thread(){

		@Override
		public void run() {
			super.run();
			try {
				sleep(15);
				if(score!=100){
					score++;
					handler.sendMessage(new Message());
					run();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	};
	//事件处理函数  
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		// The handler is created with the activity on the main thread, so this runs on the UI
		// thread; it reads the current score and does not use the message contents.
		@Override
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);
			tv_score.setText(""+score);
		}
	};  
	
	
	public static void gotoPage(Context context,Bundle b){
		Intent in =new Intent(context,SystemScoreActvitiy.class);
		if(b!=null){
			in.putExtras(b);
		}
		context.startActivity(in);
	}

}
