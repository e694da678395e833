package geometry;

public class Rect2
{
	//the right bottom of a rect is not part of the rect.
	public int left,top,right,bottom;
	public int innerLeft,innerTop,innerRight,innerBottom;
	public int width(){return right-left;}
	public int height(){return bottom-top;}
	public int innerWidth(){return innerRight-innerLeft;}
	public int innerHeight(){return innerBottom-innerTop;}
	/**
	 * Integer halving rounds down for positive widths: left 2, right 7 gives 4.
	 */
	public int centerX(){return left+width()/2;}
	public int centerY(){return top+height()/2;}
}
