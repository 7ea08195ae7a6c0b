/*
 * Lays out child views in a grid of equal cells, centring each child in its cell and wrapping rows
 * at the laid-out width. Cell width defaults to a quarter of the screen, the setters change the
 * cell size and request a new layout, and a white border is drawn under the children.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import cn.belvanor.android.tikiwhere.R;

public class GroupMemberContainView extends ViewGroup {

	private int cellWidth;
	private int cellHeight;
	
	public GroupMemberContainView(Context context) {
		super(context);
	}

	public GroupMemberContainView(Context context, AttributeSet attrs) {

		super(context, attrs);

		//宽==屏幕(mw)/4
		DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
		// A 1080 px screen gives 270 px cells; the one-argument constructor leaves both sizes at
		// 0.
		cellWidth=displayMetrics.widthPixels/4;
		
		cellHeight=(int)getResources().getDimension(R.dimen.group_member_cell_height);
		
	}
	
	public void setCellWidth(int cellWidth)
	{
		this.cellWidth=cellWidth;
		requestLayout();
	}
	
	public void setCellHeight(int cellHeight)
	{
		this.cellHeight=cellHeight;
		requestLayout();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		
		//画边框
		int width=getWidth();
		int height=getHeight();
		
		Paint p=new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		
		canvas.drawRect(new Rect(0,0,width,height), p);
		
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		//要计算所有元素的mw,mh,然后获取高度

		int mw=MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
		// AT_MOST lets children be smaller than a cell, which onLayout then centres.
		int mh=MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);

		int count=this.getChildCount();

		for(int i=0;i<count;i++)
		{
			View v=getChildAt(i);
			v.measure(mw, mh);
		}

		// Rows are count/4 rounded up: 9 children give 3 rows.
		int rowCount=count/4;
		if(count%4!=0)
		{
			rowCount++;
		}

		// Width asks for all children in one row and height for four per row; resolveSize fits
		// each to the parent's spec.
		int width=resolveSize(cellWidth*count, widthMeasureSpec);
		int height=resolveSize(rowCount*cellHeight, heightMeasureSpec);

		setMeasuredDimension(width, height);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int width=cellWidth;
		int height=cellHeight;

		//每行个数
		int countPerRow=(r-l)/width;
		// A width under one cell yields 0, which is kept here, so startCell>=countPerRow-1 always
		// holds and every child gets its own row.
		countPerRow=countPerRow<0 ? 1 : countPerRow;

		//计算每个元素的显示的位置范围
		int startCell=0;

		int left=0,top=0;

		int count=this.getChildCount();
		for(int i=0;i<count;i++)
		{
			View v=getChildAt(i);

			int viewWidth=v.getMeasuredWidth();
			int viewHeight=v.getMeasuredHeight();

			// A 200 px child in a 270 px cell starts 35 px in.
			int childLeft=(width-viewWidth)/2+left;
			int childTop=(height-viewHeight)/2+top;

			v.layout(childLeft, childTop, viewWidth+childLeft, viewHeight+childTop);

			if(startCell>=countPerRow-1)
			{
				startCell=0;
				left=0;
				top+=height;
			}
			else
			{
				startCell++;
				left+=width;
			}
		}


	}

}
