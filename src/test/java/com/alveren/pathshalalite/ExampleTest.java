/*
 * Runs examples/app.js with its sprite image in a fresh Resources folder and lets frames pass. It
 * then checks that the lines the script printed arrive in order: view ready, sprite loaded,
 * transform start, transform complete.
 */
package com.alveren.pathshalalite;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.googlecode.quabedor.JsTestCase;

/**
 * The README's example: examples/app.js run in the app prints its transform's events.
 */
public class ExampleTest extends JsTestCase
{
	@Test
	public void examplePrintsTransformEvents() throws Exception
	{
		resources = folder.newFolder("Resources");
		// The script's sprite image has to be in the resources folder before start, or the 'sprite
		// loaded' line would never print.
		Files.copy(new File("examples/sprite.png").toPath(), new File(resources, "sprite.png").toPath());
		start(new String(Files.readAllBytes(new File("examples/app.js").toPath()), StandardCharsets.UTF_8));
		// The run has to be long enough for the transform to both start and complete; otherwise
		// the last expected line is missing.
		frames(2000);
		List<String> printed = new ArrayList<String>();
		// Only script info lines are kept, so engine and Android log lines do not disturb the
		// comparison.
		for (String line : log()) {
			if (line.startsWith("I/TiAPI: ")) {
				printed.add(line);
			}
		}
		assertEquals(List.of("I/TiAPI: game view ready: 320x470", "I/TiAPI: sprite loaded: 32x32",
			"I/TiAPI: start: sprite at 10,10", "I/TiAPI: complete: sprite at 200,300"), printed);
	}
}
