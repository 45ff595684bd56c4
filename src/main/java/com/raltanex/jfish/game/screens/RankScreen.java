/*
 * Shows the leaderboard screen. initRes loads textures and starts a background thread that, when
 * an account is logged in, first refreshes the current account from a friends leaderboard and then
 * requests the global leaderboard. The global result is handled on the render thread: entries
 * become User objects, are padded from App.myGUsers up to 100, are sorted with SortByScore, and
 * clickRespond then builds a Rank list on the stage. A login button appears only while no account
 * is logged in, and a successful login removes it and tries the build again. The quit button
 * slides in and returns to the menu or game screen according to Constant.lastScreen.
 */
package com.raltanex.jfish.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.ktplay.open.KTAccountManager;
import com.ktplay.open.KTError;
import com.ktplay.open.KTLeaderboard;
import com.ktplay.open.KTLeaderboardPaginator;
import com.ktplay.open.KTUser;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.beans.Rank;
import com.raltanex.jfish.game.beans.User;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.game.util.SortByScore;
import com.raltanex.jfish.widget.GButton;
import com.raltanex.jfish.widget.GButtonListener;
import com.raltanex.jfish.widget.GScreen;
import com.raltanex.jfish.widget.GTextureRegion;

import java.util.ArrayList;
import java.util.Collections;

public class RankScreen extends GScreen {
	private GButton butQuit;
	private GButton butLogin;
	private TextureRegion bg;
	private TextureRegion boat;
	private TextureRegion world;
	/**
	 * Built at most once per visit by clickRespond; while it is non-null no second list is
	 * created, and initRes and dispose reset it to null.
	 */
	private Rank rankW;
	private KTUser curUser;    //user of KTPlay
	private float worldX = 19f;
	private float worldY = 651f;
	private float loginX = 205f-109f;
	private float loginY = 19f+339f;
	/**
	 * Start position of the quit button, below y = 0 since quitY is negative; initBut animates it
	 * to quitXD, quitYD.
	 */
	private float quitX = 199f;
	private float quitY = -82f;
	private float quitXD = 199f;
	private float quitYD = 10f+Constant.uiOffsetY;
	
	private FishGame game;
	/**
	 * Created lazily by initWorldData and holds the converted global entries plus padding; initRes
	 * clears it on re-entry and dispose drops it.
	 */
	private ArrayList<User> worldUsers;
	private TextureRegion imBJ;   //list background
	private String leaderboardId = "0001_N";     //id of KTLeaderboard
	/**
	 * Becomes true only after the global entries have been merged and sorted; until then
	 * clickRespond returns at once.
	 */
	private boolean isTouchAble = false;

	public RankScreen(FishGame game) {
		super();
		this.game = game;
	}
	@Override
	public void initRes() {
		// Drops the previous list widget and data before the loading thread starts, so re-entering
		// the screen builds them again.
		if (rankW != null){
        	rankW.clearChildren();
        	rankW = null;
        }
        if(worldUsers != null){
        	worldUsers.clear();
        }
		game.load();
		bg = FishGame.app.tBg;
        boat = FishGame.app.tDown;
        imBJ = GTextureRegion.getGTextureRegion(FishGame.gAtlas, "rank/r6.png");
        world = GTextureRegion.getGTextureRegion(FishGame.gAtlas, "rank/r1.png");
        curUser = new KTUser();
        Thread thread = new Thread(){
        	public void run(){
        		if (KTAccountManager.isLoggedIn()){
        			FishGame.handler.sendEmptyMessage(3);
        			// Only the first returned entry is used. It refreshes the current account's
        			// rank, score, game user id and nickname. An empty board changes nothing.
        			KTLeaderboard.friendsLeaderboard(leaderboardId, -1, 1, new KTLeaderboard.OnGetFriendsLeaderboardListener(){
        				@Override
        				public void onGetFriendsLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError err){			
        					if(isSuccess && !leaderboard.getUsers().isEmpty()){     
        						System.err.println("rank:"+leaderboard.getUsers().get(0).getRank());
        						KTAccountManager.currentAccount().setRank(leaderboard.getUsers().get(0).getRank());
        						KTAccountManager.currentAccount().setScore(leaderboard.getUsers().get(0).getScore());
        						KTAccountManager.currentAccount().setGameUserId(leaderboard.getUsers().get(0).getGameUserId());
        						curUser.setNickname(leaderboard.getUsers().get(0).getNickname());
        						KTAccountManager.currentAccount().setNickname(curUser.getNickname());
        					}
        				}
        			 } );
        		}
        		// Runs on this thread whether or not an account is logged in, and right after the
        		// friends request is issued rather than after its result.
        		initWorldData();
        	}
        };
        thread.start();	
    }
	
	@Override
	public void initBut() {		
		// With lastScreen equal to LastScreen_M it goes to the menu; any other value returns to
		// the game screen, sets its state to FAILII and calls back() there.
		butQuit = new GButton(FishGame.gAtlas, "button/b13.png", quitX, quitY,new GButtonListener() {
			@Override
			public void setResponse() {
				if(Constant.lastScreen == Constant.LastScreen_M){
					game.setScreen(game.menuScreen);
				}else{
					game.setScreen(game.gameScreen);
					GameScreen.state = Constant.State.FAILII;
					game.gameScreen.back();
				}
			}
		});
		/*
		 * 登陆按钮
		 */
		butLogin = new GButton(FishGame.gAtlas, "rank/r5.png", loginX, loginY,new GButtonListener() {
			@Override
			public void setResponse() {
				showLoginView();
			}
		});
		// Slides the quit button from (199, -82) to (199, 10 + uiOffsetY) over 0.3 seconds.
		MoveToAction mta = Actions.moveTo(quitXD, quitYD, 0.3f);
		butQuit.addAction(mta);
		butLogin.setVisible(false);
		// When an account is already logged in the login button is never added to the stage.
		if (!isUserLoginIn()){
			addGActor(butLogin);
			butLogin.setVisible(true);
		}
		addGActor(butQuit);
	}

	@Override
	public void drawBatchBeforeStage(SpriteBatch b) {
		super.drawBatchBeforeStage(b);
		// Draw order matters: background, boat, the list background stretched to 442 by 530 at
		// (20, 135), then the world header; stage actors are drawn on top in drawBatchAfterStage.
		b.draw(bg,0.0f,0.0f);
		b.draw(boat, 0.0f, 0.0f);
		b.draw(imBJ, 20, 135 , 442, 530);
		b.draw(world, worldX, worldY);		
	}

	@Override
	public void drawBatchAfterStage(SpriteBatch b) {
		super.drawBatchAfterStage(b);
		stage.draw();
	}
	
	@Override
	public void dispose() {
		System.err.println("dispose------------");
		super.dispose();
        if (worldUsers != null){
        	worldUsers.clear();
        	worldUsers = null;
        }
        if (rankW != null){
        	rankW.clearChildren();
        	rankW = null;
        }
	}

	/**
	 * Returns without building when data is not ready, no account is logged in, the list already
	 * exists, or worldUsers is empty; otherwise it hands worldUsers to a new Rank and adds it to
	 * the stage.
	 */
	private void clickRespond(int i) {
		if(!isTouchAble){
			System.err.println("init is not finished so returned ");
			return;
		}
		if(isUserLoginIn()){
			 //如果数组集合没有数据则不创建rank
			 if (rankW == null){
				 if (worldUsers.size() == 0){
					 System.err.println("worldU size is 0 and rankw is null so return");
					 return;
				 }
				 rankW = new Rank();
				 rankW.setUsers(worldUsers);
				 rankW.init(getStage());
				 addGActor(rankW);
			 }
		}
	}
	
	/*
	 * @function 登陆成功后需要清除登陆按钮
	 */
	private void loginInSuccess(){
		// If the global data has not arrived yet, clickRespond returns here and the later global
		// callback builds the list instead, since the account is logged in by then.
		butLogin.setVisible(false);
		getStage().getRoot().removeActor(butLogin);
		clickRespond(0);
	}
	
	private boolean isUserLoginIn(){
		return KTAccountManager.isLoggedIn();
	}
	
	//尝试调用手动登陆时弹出
	private void showLoginView(){
		KTAccountManager.showLoginView(true, new KTAccountManager.KTLoginListener(){
			@Override
			public void onLoginResult(boolean isSuccess, KTUser user, KTError err) {
				if (isSuccess) {
					loginInSuccess();
					// curUser is replaced only after loginInSuccess has run.
					curUser = user;
				}
			}		
		});
	}
	
	/*
	 * @function 运用KTPlay的插件获取全球分数排名
	 */	
	private void initWorldData(){
		if (worldUsers == null){
			worldUsers = new ArrayList<User>();
		}
		// Requests the global board with arguments 0 and 99; the callback runs outside the render
		// thread, so its work is posted back to it.
		KTLeaderboard.globalLeaderboard(leaderboardId, 0, 99, new KTLeaderboard.OnGetLeaderboardListener(){
			@Override
			public void onGetLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError err) {
				// The list and the stage are used on the render thread alone. On failure, only the
				// progress dialog goes and isTouchAble stays false.
				Gdx.app.postRunnable(new Runnable(){
					@Override
					public void run(){
						game.pDismiss();//dismiss the progress dialog
						if (isSuccess){
							changeToMyUser(leaderboard.getUsers());
							sortWorldUsers();
							isTouchAble = true;
							//init rankw
							clickRespond(0);
						}
					}
				});
			}		 
		});
	}
	
	/**
	 * Appends one User per entry, built from its nickname and score; a null list adds nothing, and
	 * existing entries are kept.
	 */
	private void changeToMyUser(ArrayList<KTUser> ktUsers){
		if (ktUsers != null){
			for (KTUser u:ktUsers){
		    	User user = new User(u.getNickname(), u.getScore());
		    	worldUsers.add(user);
		    }			
		}
	}
	
/*
 * @conditions 当世界排行榜数据小于100是补上	
 */
	private void sortWorldUsers(){
		// temp is the smaller of the free room below 100 and the size of myGUsers, e.g. 95 global
		// entries and 30 local ones give 100 - 95 = 5, so 100 in total; 20 global entries give 80
		// > 30, so all 30 are added for 50 in total.
		int temp = 0;
		
		if(worldUsers.size() <=100 ){
			if (100 -worldUsers.size() > FishGame.app.myGUsers.size()){
				temp = FishGame.app.myGUsers.size();
			}else{
				temp = 100 - worldUsers.size();
			}
			for(int i=0;i<temp;i++){
				// Takes local entries from the front, i.e. in SortByScore order as App sorted
				// them.
				worldUsers.add(FishGame.app.myGUsers.get(i));
			}
		}
		
    	//排序画出
        sortMyArrayList();
	}

/*
 * @function 排行榜排序	
 */	
	private void sortMyArrayList(){
    	// Sorts in place, so the order Rank receives is whatever SortByScore defines.
    	Collections.sort(worldUsers, new SortByScore());
    }
}
