/*
 * Carries two int values, bonus and shell, set together by the constructor or one at a time by
 * setters, with no range checks.
 */
package cn.fenvonor.uv.event;

public class UpdateBonusAndShellInPackage {
    private int bonus;
    private int shell;

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getShell() {
        return shell;
    }

    public void setShell(int shell) {
        this.shell = shell;
    }

    public UpdateBonusAndShellInPackage(int bonus, int shell) {
        this.bonus = bonus;
        this.shell = shell;
    }

}
