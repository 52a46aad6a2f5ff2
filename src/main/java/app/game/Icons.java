/*
 * The icons by id. getIcon gives the one stored by put, or the image shipped as /icon/<id>.png;
 * an icon that has neither yet has a null image until put brings it.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Icons {

	public static Pool icons = new Pool();

	public static Icon getIcon(short id) {
		Icon icon = (Icon) icons.get(new Short(id));
		if (icon == null) {
			Image image = null;
			try {
				image = Image.createImage("/icon/" + id + ".png");
			} catch (Exception e) {
			}
			icon = new Icon(image);
			icons.put(new Short(id), icon);
		}
		return icon;
	}

	public static void put(short id, Image image) {
		getIcon(id).image = image;
	}
}
