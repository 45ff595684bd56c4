package com.raltanex.jfish.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;

/**
 * A screen with a stage over the 480x800 view; the view fills the display and the edges that do
 * not fit are cut off (Constant.uiOffset / uiOffsetY). show() builds the camera and stage, then
 * calls initRes() and initBut(). render() does not draw the stage: a screen that wants it calls
 * stage.draw() in drawBatchAfterStage.
 */
public abstract class GScreen implements Screen {
	protected Stage stage;
	protected OrthographicCamera camera;
	private SpriteBatch batch;

	@Override
	public void show() {
		if (stage != null)
			stage.dispose();
		if (batch == null)
			batch = new SpriteBatch();
		camera = new OrthographicCamera();
		stage = new Stage(new FillViewport(GConstant.W, GConstant.H, camera));
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.input.setInputProcessor(stage);
		initRes();
		initBut();
	}

	public abstract void initRes();

	public abstract void initBut();

	public void update() {
	}

	public void drawBatchBeforeStage(SpriteBatch batch) {
	}

	/** Flushes what was drawn before, so that a stage.draw() after this lands on top of it. */
	public void drawBatchAfterStage(SpriteBatch batch) {
		batch.flush();
	}

	public void drawOtherCamera(SpriteBatch batch) {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update();
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		drawBatchBeforeStage(batch);
		stage.act(delta);
		drawBatchAfterStage(batch);
		drawOtherCamera(batch);
		batch.end();
	}

	public Stage getStage() {
		return stage;
	}

	public void addGActor(Actor actor) {
		stage.addActor(actor);
	}

	public void removeGActor(Actor actor) {
		actor.remove();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		if (stage != null)
			stage.dispose();
		if (batch != null)
			batch.dispose();
	}
}
