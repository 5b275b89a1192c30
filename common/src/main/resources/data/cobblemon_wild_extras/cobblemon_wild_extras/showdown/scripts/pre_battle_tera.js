// Cobblemon Wild Extras: pre-battle tera.
// Evaluated in Cobblemon's showdown context once the service has booted. GraalShowdownServiceMixin appends the
// marker "1" after the tera type of each wild packed-team entry whose Pokemon spawned terastallized; this strips
// the marker before Showdown reads the team and terastallizes each marked Pokemon as it enters the battle.
(function () {
    const { Teams } = require('./sim/teams');
    const { BattleActions } = require('./sim/battle-actions');

    const unpack = Teams.unpack;
    Teams.unpack = function (buf) {
        const marked = [];
        const team = unpack.call(this, typeof buf !== 'string' ? buf : buf.split(']').map((entry, i) => {
            if (!entry.endsWith(',1')) {
                return entry;
            }
            marked[i] = true;
            return entry.slice(0, -1);
        }).join(']'));
        if (team) {
            team.forEach((set, i) => {
                if (marked[i]) {
                    set.wildExtrasStartTera = true;
                }
            });
        }
        return team;
    };

    const switchIn = BattleActions.prototype.switchIn;
    BattleActions.prototype.switchIn = function (pokemon) {
        const result = switchIn.apply(this, arguments);
        if (pokemon.set.wildExtrasStartTera && pokemon.isActive && !pokemon.terastallized) {
            this.terastallize(pokemon);
        }
        return result;
    };
})();
