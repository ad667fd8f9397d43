package kr.obrerio.melodylite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 설  명 : 종료된 화면의 이미지를 해제하는 클래스
 */
public class RecycleUtils {

	/**
	 * Lets go of the backgrounds and ImageView images of root and every view under it. The bitmaps
	 * are not recycled, since other screens share them through the resource cache.
	 */
	public static void recursiveRecycle(View root) {
		root.setBackgroundDrawable(null);
		if(root instanceof ImageView) {
			((ImageView)root).setImageDrawable(null);
		}
		if(root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)root;
			for(int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
		}
	}
}
