/*
 * Holds shared values as static fields: layout offsets, score counters, the physics constants G
 * and HERO_JUMP_IMPULSE, the game-state and obstacle-speed enums, the return-screen flag read by
 * RankScreen's quit button, and the parallel name and score arrays App turns into its local
 * ranking. Fields without an initializer start at null or zero until other code assigns them.
 */
package com.raltanex.jfish.game.util;

import com.raltanex.jfish.widget.GConstant;

public class Constant extends GConstant{
	public static String APP_URL;
	public static String VERSTR;
	public static String cid;
	/*ui排版数据定义*/
	public static float uiOffset;
	/**
	 * Added to the quit button's target y in RankScreen; it stays zero until assigned.
	 */
	public static float uiOffsetY;
	
	public static int HISCORE = 0;
	public static int score = 0;
	public static int iNum = 0;
	public static float shakeOffset = 4f;
	public static float shakeOffsetHero = 6f;
	public static float shakeOffsetHeroII = 0.5f;
	//电子计数器
	public static float cPosition;
	
	public static final int BIGI = 0;
	public static final int BIGII = 1;
	public static final int BIGIII = 2;
	public static final int BIGIV = 3;
	
	public static int offSet;
	public static int[] MenuFishY = {20,232,408,591};
	/*maintype*/
	public enum State{
		READY, 
		GAMING,
		SUCCESS,
		FAIL,
		FAILII,
		PAUSE,
		ANI
	}
	public static final float G = -39;
	public static final float HERO_JUMP_IMPULSE = 1100f; 	
	
	/*obstacle type*/
	public enum ItemType{
		REGULAR,     //normal speed
		FAST,        //fast
		SLOW         //slow
	}
	
	public static int hasAddScreenNum;//已经添加的数字个数
	public static String ABOUTSTR = "Jumpy Ocean\nV 1.0\nwww.examplesoft.example\n© 2015 Examplesoft.All Rights Reserved.";
	/*起始位置*/
	public static final int START_X = 209;
	public static final int START_Y = 189;	 
	
	/*最后一个界面的标志*/
	public static final int LastScreen_M = 1;
	public static final int LastScreen_G = 2;
	/**
	 * RankScreen's quit button goes to the menu only for LastScreen_M; any other value sends it
	 * back to the game screen.
	 */
	public static int lastScreen = LastScreen_M;  //默认是主菜单
	
	/*rank的数据*/
	public static String[] nameStr = {"笑倾城", "渐空", "梦无声", "冷", "云殇", "云123",
			"落羽", "梦冥光", "苏秋辰","少爷","提莫队长","失心狂",
		    "紫云汐风", "蓝衣逸竹","Rush匪徒","安小熙","花左杀","七星灯",
		    "地狱火","灭世杀","蓝颜夕","abc123","辣条总统","薄衣少年","疯子爱人i",
		    "Mr.男神","师太,借个吻","骑驴玩漂移","不帅你报警","花样作死冠军"}; 
	
	/**
	 * Paired by index with nameStr and passed as strings to the User constructor; adding a name
	 * without a matching score would make App read past the end of this array.
	 */
	public static String[] scoreStr = {"43分", "2分", "19分", "72分", "6分", "42分",
			"37分", "28分", "20分","1分","3分","48分",
			"5分","10分","13分","7分","2分","8分",
			"40分","22分","7分","2分","8分",
			"40分","22分","19分","72分","6分",
			"42分","37分"};	
}
