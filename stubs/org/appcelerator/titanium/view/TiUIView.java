/*
 * Stand-in for the Titanium runtime: holds a view proxy's native view and turns its touches into
 * 'touchstart', 'touchmove', 'touchend' and 'touchcancel' events with x and y.
 */
package org.appcelerator.titanium.view;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;

import android.view.MotionEvent;
import android.view.View;

public class TiUIView
{
	private final TiViewProxy proxy;
	private View nativeView;

	public TiUIView(TiViewProxy proxy)
	{
		this.proxy = proxy;
	}

	public TiViewProxy getProxy()
	{
		return proxy;
	}

	public View getNativeView()
	{
		return nativeView;
	}

	public void setNativeView(View view)
	{
		nativeView = view;
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event)
			{
				String name;
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN: name = "touchstart"; break;
				case MotionEvent.ACTION_MOVE: name = "touchmove"; break;
				case MotionEvent.ACTION_UP: name = "touchend"; break;
				case MotionEvent.ACTION_CANCEL: name = "touchcancel"; break;
				default: return false;
				}
				proxy.fireEvent(name, touchData(event));
				return true;
			}
		});
	}

	/**
	 * The data of a touch event: x and y in the native view's pixels.
	 */
	protected KrollDict touchData(MotionEvent event)
	{
		KrollDict data = new KrollDict();
		data.put("x", (double) event.getX());
		data.put("y", (double) event.getY());
		return data;
	}
}
