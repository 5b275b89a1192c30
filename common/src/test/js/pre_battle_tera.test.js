// Runs the pre-battle tera script against pokemon-showdown, the upstream simulator of Cobblemon's showdown.
const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const path = require('node:path');
const { createRequire } = require('node:module');

const showdown = createRequire(path.join(path.dirname(require.resolve('pokemon-showdown/package.json')), 'dist', 'index.js'));
const script = path.join(__dirname, '../../main/resources/data/cobblemon_wild_extras/cobblemon_wild_extras/showdown/scripts/pre_battle_tera.js');
new Function('require', fs.readFileSync(script, 'utf8'))(showdown);
const { BattleStream } = showdown('./sim/battle-stream');

const entry = (species, tera, marker) => `${species}|${species}||0|tackle|||||||,,,,,${tera},${marker}`;

test('a marked wild Pokemon starts the battle terastallized, an unmarked one does not', () => {
    const stream = new BattleStream();
    stream.write('>start {"formatid":"gen9doublescustomgame"}');
    stream.write(`>player p1 ${JSON.stringify({ name: 'Player', team: [entry('Pikachu', 'Electric', ''), entry('Eevee', 'Normal', '')].join(']') })}`);
    stream.write(`>player p2 ${JSON.stringify({ name: 'Wild', team: [entry('Charmander', 'Grass', '1'), entry('Squirtle', 'Water', '')].join(']') })}`);
    stream.write('>p1 team 12');
    stream.write('>p2 team 12');
    const [marked, unmarked] = stream.battle.p2.active;
    assert.strictEqual(marked.species.name, 'Charmander');
    assert.strictEqual(marked.teraType, 'Grass');
    assert.strictEqual(marked.terastallized, 'Grass');
    assert.strictEqual(unmarked.terastallized, undefined);
    assert.ok(stream.battle.log.some(line => line.startsWith('|-terastallize|p2a: Charmander|Grass')));
    assert.strictEqual(stream.battle.p1.active[0].terastallized, undefined);
});
