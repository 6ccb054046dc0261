/*
 * Decorates RecyclerView items with a divider. getItemOffsets reserves normalDividerHeight pixels
 * above each item, or to its right when horizontal, and onDraw paints a rectangle into that gap
 * for every visible child. The thickness comes from a dimension resource, with
 * divider_normal_height used when dimenId is 0. The paint is grey, or fully transparent in the
 * boolean constructor.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priritia.makewords.R;

/**
 * Description:分割线
 */


public class CommonRVItemDividerDecoration extends RecyclerView.ItemDecoration {

  private Context mContext;
  private int normalDividerHeight;
  private Paint normalDeviderPaint;


  /**
   * Values for orientation; any value other than ORIENTATION_HORIZONTAL is treated as vertical by
   * getItemOffsets and onDraw.
   */
  public static int ORIENTATION_HORIZONTAL = 0;
  public static int ORIENTATION_VERTICAL = 1;
  private int orientation = ORIENTATION_VERTICAL;

  public CommonRVItemDividerDecoration(Context context) {
    this(context, 0);
  }

  /**
   * getDimension gives pixels and the int cast truncates them; for example, 1.5 becomes 1.
   */
  public CommonRVItemDividerDecoration(Context context, int dimenId) {
    super();
    mContext = context;
    normalDeviderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    normalDeviderPaint.setColor(Color.argb(255, 186, 186, 186));
    if (dimenId == 0) {
      normalDividerHeight = (int) context.getResources().getDimension(R.dimen.divider_normal_height);
    } else {
      normalDividerHeight = (int) context.getResources().getDimension(dimenId);
    }
  }

  public CommonRVItemDividerDecoration(Context context, int dimenId, boolean transparent) {
    super();
    mContext = context;
    normalDeviderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    // transparent true gives alpha 0, so the gap is reserved but nothing visible is drawn. false gives
    // an opaque grey.
    if (transparent) {
      // Alpha 0 keeps the gap reserved while drawing nothing visible.
      normalDeviderPaint.setColor(Color.argb(0, 186, 186, 186));
    } else {
      normalDeviderPaint.setColor(Color.argb(255, 186, 186, 186));
    }
    if (dimenId == 0) {
      normalDividerHeight = (int) context.getResources().getDimension(R.dimen.divider_normal_height);
    } else {
      normalDividerHeight = (int) context.getResources().getDimension(dimenId);
    }
  }

  /**
   * Uses the opaque grey paint, since it delegates to the two-argument constructor.
   */
  public CommonRVItemDividerDecoration(Context context, int dimenId, int orientation) {
    this(context, dimenId);
    this.orientation = orientation;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Vertical lists reserve the gap at the top of each item, including the first, so the list
    // starts with a divider.
    if (orientation == ORIENTATION_HORIZONTAL) {
      outRect.right = normalDividerHeight;
    } else {
      outRect.top = normalDividerHeight;
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    // The padding values trim the divider's span so it stays inside the list's padded area.
    final int left = parent.getPaddingLeft();
    final int right = parent.getPaddingRight();
    final int top = parent.getPaddingTop();
    final int bottom = parent.getPaddingBottom();

    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      int childTop = child.getTop();
      if (orientation == ORIENTATION_HORIZONTAL) {
        // Horizontal: a strip normalDividerHeight wide starting at the child's right edge, running
        // from the top padding down to the bottom minus the bottom padding.
        c.drawRect(child.getRight(), top, child.getRight() + normalDividerHeight, parent.getBottom() - bottom, normalDeviderPaint);
      } else {
        // Vertical: fills the gap from childTop - normalDividerHeight down to childTop, across the
        // padded width.
        c.drawRect(left, childTop - normalDividerHeight, parent.getRight() - right, childTop, normalDeviderPaint);
      }
    }
  }
}
