package com.midevex.lovelyheartslivewallpaper;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the shape file into BodyData entries keyed by body name. Vertices are given in pixels and
 * stored divided by the scale, so a scale of 32 pixels per meter stores meters.
 */
final class BodyDefinitionHandler extends DefaultHandler {
	private final HashMap definitions;
	private final float scale;
	private BodyData body;
	private ArrayList fixtures, polygons, vertices;

	BodyDefinitionHandler(HashMap definitions, float scale) {
		this.definitions = definitions;
		this.scale = scale;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("body")) {
			body = new BodyData();
			body.name = attributes.getValue("name");
			// Only an explicit "false" makes the body static.
			body.dynamic = !"false".equals(attributes.getValue("dynamic"));
			fixtures = new ArrayList();
		} else if (qName.equals("fixture")) {
			polygons = new ArrayList();
		} else if (qName.equals("polygon")) {
			vertices = new ArrayList();
		} else if (qName.equals("vertex")) {
			vertices.add(new Vector2(Float.parseFloat(attributes.getValue("x")) / scale,
					Float.parseFloat(attributes.getValue("y")) / scale));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("body")) {
			body.setFixtures(fixtures);
			definitions.put(body.name, body);
		} else if (qName.equals("fixture")) {
			FixtureData fixture = new FixtureData();
			fixture.setPolygons(polygons);
			fixtures.add(fixture);
		} else if (qName.equals("polygon")) {
			polygons.add(new PolygonData(vertices));
		}
	}
}
