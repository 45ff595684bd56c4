/*
 * Loads the shared texture regions from the jfish atlas once at construction and builds myGUsers,
 * a local ranking of User entries made from Constant.nameStr and Constant.scoreStr and sorted with
 * SortByScore. RankScreen reads myGUsers to pad the global ranking up to 100 entries. tNum is
 * static, so each new instance overwrites the same array. dispose releases the helper objects and
 * drops the list but leaves the regions alone.
 */
package com.raltanex.jfish.game.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.raltanex.jfish.game.beans.User;
import com.raltanex.jfish.widget.GAssetManager;
import com.raltanex.jfish.widget.GString;
import com.raltanex.jfish.widget.GTextureRegion;

import java.util.ArrayList;
import java.util.Collections;

public class App implements Disposable{
	public TextureRegion tFish1, 
	                     tFish2, 
	                     tFish3,
	                     tFish4;
	public TextureRegion tBlack,
                         tDown,
                         tBg;
	
	/**
	 * Index i holds tap/t(i+1).png, so tTap[0] is tap/t1.png and tTap[4] is tap/t5.png.
	 */
	public TextureRegion tTap[] = new TextureRegion[5];
	/**
	 * Index i holds num/n(i).png, so the digit value is the array index.
	 */
	public static TextureRegion tNum[] = new TextureRegion[10];
	
	public ArrayList<User> myGUsers;
	/***工具函数***/
	private GTextureRegion gTextureRegion;
	private GString gString;
	private TextureAtlas gAtlas;

	public App(){
		gAtlas = GAssetManager.getGameRes("pack/jfish.atlas");
		initRes();
	}
	private void initRes() {
		tFish1 = GTextureRegion.getGTextureRegion(gAtlas,"fish/f1.png");
		tFish2 = GTextureRegion.getGTextureRegion(gAtlas,"fish/f2.png");
		tFish3 = GTextureRegion.getGTextureRegion(gAtlas,"fish/f3.png");
		tFish4 = GTextureRegion.getGTextureRegion(gAtlas,"fish/f4.png");
		tBlack = GTextureRegion.getGTextureRegion(gAtlas,"ui/u11.png");
		tDown = GTextureRegion.getGTextureRegion(gAtlas,"ui/u3.png");
		tBg = GTextureRegion.getGTextureRegion(gAtlas,"ui/u2.png");
		System.out.println("tTap.length:" + tTap.length);
		for(int i=0;i<tTap.length;i++){
			tTap[i] = GTextureRegion.getGTextureRegion(gAtlas,"tap/t"+(i+1)+".png");
		}
		
		for(int i=0;i<tNum.length;i++){
			tNum[i] = GTextureRegion.getGTextureRegion(gAtlas,"num/n"+i+".png");
		}	
		
		gString = new GString();
		gTextureRegion = new GTextureRegion();
		/*myGUsers and sort data*/
		myGUsers = new ArrayList<User>();
		// Pairs names and scores by index; the loop is bounded by nameStr.length, so scoreStr must
		// be at least as long (both hold 30 entries).
		for(int i=0;i<Constant.nameStr.length;i++){
			User user = new User(Constant.nameStr[i], Constant.scoreStr[i]);
			myGUsers.add(user);
		}
		sortMyArrayList();
	}
	 @Override
	 public void dispose() {
		 if (gString != null){
			 gString.dispose();
		 }
		 if (gTextureRegion != null){
			 gTextureRegion.dispose();
		 }
		 if (myGUsers != null){
			 myGUsers.clear();
			 myGUsers = null;
		 }
	 }
		
    /*
	 * @function 内部排行榜排序
	 */
	private void sortMyArrayList() {
		// Sorts in place; RankScreen relies on this order when it copies entries from the front.
		Collections.sort(myGUsers,new SortByScore());
	}		
}
