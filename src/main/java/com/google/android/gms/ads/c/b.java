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
   * GONE (8). Example: bounds 0..320 wide with a 300-wide child gives left = (320 - 0 - 300) / 2 =
   * 10.
   */
  protected final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    View localView = getChildAt(0);
    int i;
    int j;
    if ((localView != null) && (localView.getVisibility() != 8))
    {
      i = localView.getMeasuredWidth();
      j = localView.getMeasuredHeight();
      paramInt1 = (paramInt3 - paramInt1 - i) / 2;
      paramInt2 = (paramInt4 - paramInt2 - j) / 2;
      localView.layout(paramInt1, paramInt2, i + paramInt1, j + paramInt2);
    }
  }
  
  /**
   * Uses the visible child's measured size; otherwise it uses the ad size converted through the
   * context. Both are raised to the suggested minimums, then resolved against the parent's specs.
   */
  protected final void onMeasure(int paramInt1, int paramInt2)
  {
    int i = 0;
    View localView = getChildAt(0);
    int j;
    if ((localView != null) && (localView.getVisibility() != 8))
    {
      measureChild(localView, paramInt1, paramInt2);
      j = localView.getMeasuredWidth();
      i = localView.getMeasuredHeight();
    }
    else
    {
      AdSize adSize;
      // A NullPointerException from getAdSize is logged and treated as no size. That measures 0 x
      // 0 before the minimums apply.
      try
      {
        adSize = getAdSize();
      }
      catch (NullPointerException localNullPointerException)
      {
        jn.b("Unable to retrieve ad size.", localNullPointerException);
        adSize = null;
      }
      if (adSize != null)
      {
        Context localContext = getContext();
        j = adSize.getWidthInPixels(localContext);
        i = adSize.getHeightInPixels(localContext);
      }
      else
      {
        // Height stays at its initial 0.
        j = 0;
      }
    }
    int k = Math.max(j, getSuggestedMinimumWidth());
    int m = Math.max(i, getSuggestedMinimumHeight());
    setMeasuredDimension(resolveSize(k, paramInt1), resolveSize(m, paramInt2));
  }
  
  public final void setAdListener(AdListener paramAdListener)
  {
    this.a.a(paramAdListener);
  }
  
  public final void setAdSize(AdSize paramAdSize)
  {
    this.a.a(new AdSize[] { paramAdSize });
  }
  
  public final void setAdUnitId(String paramString)
  {
    this.a.a(paramString);
  }
  
  protected b()
  {
    super(null);
  }
}
