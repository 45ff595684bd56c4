package com.raltanex.jfish.game.beans;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raltanex.jfish.widget.GString;

import java.util.ArrayList;

/**
 * The list of the rank screen: scrollable rows of position, name and score over the list
 * background that RankScreen draws at (20, 135), 442x530.
 */
public class Rank extends Group {
	private ArrayList<User> users;

	public void setUsers(ArrayList<User> users) {
		this.users = users;
	}

	public void init(Stage stage) {
		Label.LabelStyle style = new Label.LabelStyle(GString.font, null);
		Table rows = new Table();
		for (int i = 0; i < users.size(); i++) {
			rows.add(new Label(String.valueOf(i + 1), style)).width(60);
			rows.add(new Label(users.get(i).getName(), style)).expandX().left();
			rows.add(new Label(users.get(i).getScore(), style)).width(80).row();
		}
		ScrollPane scroll = new ScrollPane(rows);
		scroll.setBounds(30, 145, 422, 510);
		addActor(scroll);
		stage.setScrollFocus(scroll);
	}
}
