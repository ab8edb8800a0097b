// Example: a game view with a scene holding a sprite and a text sprite; a transform moves the sprite.
var quabedor = require('com.googlecode.quabedor');

var window = Ti.UI.createWindow();
var game = quabedor.createGameView();
game.fps = 30;

game.addEventListener('onload', function(e) {
	Ti.API.info('game view ready: ' + e.width + 'x' + e.height);
	var scene = quabedor.createScene();
	var sprite = quabedor.createSprite({image: 'sprite.png', x: 10, y: 10});
	var label = quabedor.createTextSprite({text: 'Pathshala', fontSize: 16, x: 10, y: 100});
	game.pushScene(scene);
	game.add(sprite);
	game.add(label);

	var move = quabedor.createTransform({duration: 1000, easing: quabedor.ANIMATION_CURVE_EASE_IN_OUT});
	move.move(200, 300);
	move.addEventListener('start', function() {
		Ti.API.info('start: sprite at ' + sprite.x + ',' + sprite.y);
	});
	move.addEventListener('complete', function() {
		Ti.API.info('complete: sprite at ' + sprite.x + ',' + sprite.y);
	});
	sprite.addEventListener('onload', function() {
		Ti.API.info('sprite loaded: ' + sprite.width + 'x' + sprite.height);
		sprite.transform(move);
	});
	game.start();
});

window.add(game);
window.open();
