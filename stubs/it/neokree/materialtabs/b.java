package it.neokree.materialtabs;

/**
 * Stand-in for the material tabs library's tab listener: a selected, b reselected, c unselected.
 */
public interface b {

    void a(a_2 tab);

    void b(a_2 tab);

    void c(a_2 tab);
}
