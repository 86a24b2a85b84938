/*
 * Keeps per-type counters that count up once a second until they reach a duration, each driven by
 * its own Runnable that can report ticks to an optional Handler. A type must be registered with
 * initRunnable(Handler, type) before the other per-type methods, which dereference the stored
 * runnable; only VERIFIY_TYPE exists from construction. Counters and durations live in maps on the
 * outer instance and are guarded by its monitor, while the pause and run flags are volatile fields
 * on each runnable.
 */
package com.lanvedex.client.kernel.utils;

import android.os.Handler;

import java.util.HashMap;

/** 
* 计时器
*/
public class CountDownUtil {
	//　实例化
	private static CountDownUtil instance;
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static CountDownUtil getInstance(){
		if(instance == null) instance = new CountDownUtil();
		return instance;
	}
	
	//实体实例化
	public CountDownUtil(){
		runables = new HashMap<String, CountDownRunnable>();
		runables.put(VERIFIY_TYPE, new CountDownRunnable(null, VERIFIY_TYPE));
		
		durations = new HashMap<String, Integer>();
		durations.put(VERIFIY_TYPE, DEF_DURATION);
		
		countdowns = new HashMap<String, Integer>();
		countdowns.put(VERIFIY_TYPE, 0);
	}
	
	// 验证码类型
	public static final String VERIFIY_TYPE = "VERIFIY_TYPE";
	
	// 绑定邮箱手机验证码类型
	public static final String BIND_TYPE = "BIND_TYPE";
	
	//编辑个人信息验证码类型
	public static final String VERIFIY_EDIT_TYPE = "VERIFIY_EDIT_TYPE";
	
	// 大乱斗类型
	public static final String LORDS_TYPE = "LORDS_TYPE"; 
	
	// 战术分析视频播放器类型
	public static final String VIDEO_TYPE = "VIDEO_TYPE";
	
	// 战术分析时间轴任务类型
	public static final String BATTLE_TYPE = "BATTLE_TYPE";
	/**
	 * Counted in loop passes, each with a one-second sleep, so 60 lasts about a minute.
	 */
	static final int DEF_DURATION = 60;
	HashMap<String, CountDownRunnable> runables;
	HashMap<String, Integer> durations;
	HashMap<String, Integer> countdowns;
	
	
	public class CountDownRunnable implements Runnable{
		String type;
		Handler handler;
		volatile boolean isPause, isRun;
		public CountDownRunnable(Handler handler, String type) {
			super();
			this.handler = handler;
			this.type = type;
		}
		
		void setHandler(Handler handler){
			this.handler = handler;
		}
		
		@Override
		public void run() {
			// Ignores a second start while this runnable's loop is already going.
			if(isRun) return;
			
			// While paused the loop still sleeps but leaves the counter alone; each unpaused pass
			// adds one and sends message 0. From 0 with duration 60, the loop exits after the 60th
			// unpaused pass.
			do {
				isRun = true;
				if(!isPause) {
					countdown();
					if(handler != null) handler.sendEmptyMessage(0);
				}
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while(getCountDown() < getDuration() && isRun);
			
			// Message 1 marks the end, sent both when the count completes and after stop.
			if(handler != null) handler.sendEmptyMessage(1);
			
			// Resets the counter to 0 and clears both flags, so the next run starts from zero.
			init();
			isRun = false;
		}
		
		private void countdown(){
			// Locks the outer instance so the read-increment-write cannot interleave with
			// setProgress or init from another thread.
			synchronized (CountDownUtil.this) {
				int cur = countdowns.get(type);
				countdowns.put(type, ++cur);
			}
		}
		
		void init(){
			isRun = false;
			isPause = false;
			synchronized (CountDownUtil.this) {
				countdowns.put(type, 0);
			}
		}
		
		/**
		 * A value at or above the duration ends a running loop at its next condition check.
		 */
		void setProgress(int progress){
			synchronized (CountDownUtil.this) {
				countdowns.put(type, progress);
			}
		}
		
		int getCountDown(){
			synchronized (CountDownUtil.this) {
				return countdowns.get(type);
			}
		}
		
		int getDuration(){
			synchronized (CountDownUtil.this) {
				return durations.get(type);
			}
		}
		
		public void play(){
			isPause = false;
		}
		
		public void pause(){
			isPause = true;
		}
		
		/**
		 * The loop sees this only after its current one-second sleep, then sends message 1 and
		 * resets.
		 */
		public void stop(){
			isRun = false;
		}
		
		public boolean isPause(){
			return isPause;
		}
	}
	
	/**
	 * Registers an unknown type with the default duration and a zero count, or only swaps the
	 * Handler of a known one, leaving its counter as it was.
	 */
	public synchronized void initRunnable(Handler handler, String type){
		CountDownRunnable runnable = runables.get(type);
		if(runnable == null){
			new CountDownRunnable(handler, type);
			runables.put(type, new CountDownRunnable(handler, type));
			durations.put(type, DEF_DURATION);
			countdowns.put(type, 0);
		}else{
			runnable.setHandler(handler);
		}
	}	
	
	/**
	 * Throws NullPointerException for a type that was never registered.
	 */
	public void initRunnable(String type){
		getRunnable(type).init();
	}
	
	/**
	 * A running loop picks up the new duration at its next condition check.
	 */
	public synchronized void setDuration(String type, int duration){
		durations.put(type, duration);
	}
	
	/**
	 * Returns null for a type that was never registered.
	 */
	public synchronized CountDownRunnable getRunnable(String type){
		return runables.get(type);
	}
	
	public int getCountDown(String type){
		return getRunnable(type).getCountDown();
	}
	
	public int getDuration(String type){
		return getRunnable(type).getDuration();
	}
	
	public void setProgress(String type, int progress){
		getRunnable(type).setProgress(progress);
	}
	
	public void Pause(String type){
		getRunnable(type).pause();
	}
	
	public void Stop(String type){
		getRunnable(type).stop();
	}
	
	public void Play(String type){
		getRunnable(type).play();
	}
}
