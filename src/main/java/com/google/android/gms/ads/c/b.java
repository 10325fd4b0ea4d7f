/*
 * A view group that centers one child inside itself and sizes itself from that child, or from the
 * size that getAdSize returns when there is no visible child. The ad listener, ad size and ad unit
 * ID getters and setters each make one call on field a and add no logic of their own.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.akx;
import com.google.android.gms.internal.ayy;
import com.google.android.gms.internal.jn;

@ayy
public final class b
  extends ViewGroup
{
  private akx a;
  
  public final AdListener getAdListener()
  {
    return this.a.b();
  }
  
  public final AdSize getAdSize()
  {
    return this.a.c();
  }
  
  public final String getAdUnitId()
  {
    return this.a.e();
  }
  
  /**
   * Centers the first child inside this view. Nothing is laid out when there is no child or it is
   * GONE. Example: bounds 0..320 wide with a 300-wide child gives left = (320 - 0 - 300) / 2 =
   * 10.
   */
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    View child = getChildAt(0);
    int width;
    int height;
    if ((child != null) && (child.getVisibility() != View.GONE))
    {
      width = child.getMeasuredWidth();
      height = child.getMeasuredHeight();
      // From here on, left and top hold the child's offset inside this view, not this view's edges
      // in its parent.
      left = (right - left - width) / 2;
      top = (bottom - top - height) / 2;
      child.layout(left, top, width + left, height + top);
    }
  }
  
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int height = 0;
    View child = getChildAt(0);
    int width;
    if ((child != null) && (child.getVisibility() != View.GONE))
    {
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      width = child.getMeasuredWidth();
      height = child.getMeasuredHeight();
    }
    else
    {
      // With no visible child, the size comes from getAdSize in pixels; a NullPointerException
      // from that call is passed to jn.b and treated as no size.
      AdSize adSize;
      try
      {
        adSize = getAdSize();
      }
      catch (NullPointerException e)
      {
        jn.b("Unable to retrieve ad size.", e);
        adSize = null;
      }
      if (adSize != null)
      {
        Context context = getContext();
        width = adSize.getWidthInPixels(context);
        height = adSize.getHeightInPixels(context);
      }
      else
      {
        // height is still 0 from its start, so without a size both sides fall back to the
        // suggested minimums.
        width = 0;
      }
    }
    int measuredWidth = Math.max(width, getSuggestedMinimumWidth());
    int measuredHeight = Math.max(height, getSuggestedMinimumHeight());
    // resolveSize fits the wanted size to the parent's spec: a 300-pixel child under an at-most
    // 320 spec gives 300, while an exact 320 spec gives 320.
    setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
  }
  
  public final void setAdListener(AdListener adListener)
  {
    this.a.a(adListener);
  }
  
  public final void setAdSize(AdSize adSize)
  {
    this.a.a(new AdSize[] { adSize });
  }
  
  public final void setAdUnitId(String adUnitId)
  {
    this.a.a(adUnitId);
  }
  
  protected b()
  {
    super(null);
  }
}
