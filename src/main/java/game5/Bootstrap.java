/*
 * Loading the class registers id 60 through Static.regClass, then cinitclone builds a Bootstrap
 * whose constructor creates and discards an ObjectList.
 */
package game5;

public final class Bootstrap extends Component
{

    public static void clears()
    {
    }

    public Bootstrap()
    {
        new ObjectList();
    }

    public static void cinitclone()
    {
        byte res[] = {
            -2, 2, -14, 14
        };
        byte res1[] = {
            -2, -28, -10, -10
        };
        new Bootstrap();
    }

    static 
    {
        Static.regClass(60);
        Bootstrap.cinitclone();
    }
}
