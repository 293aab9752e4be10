/*
 * JPA entity in the users table that holds a login name and a stored password and exposes them
 * through UserInfo.
 */
package at.rallania.htl.sew.autoconfig.example;

import at.rallania.htl.sew.autoconfig.UserInfo;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "users")
public class User implements UserInfo {
    @Id
    @GeneratedValue
    private long id;
    private String name;
    private String password;

    /**
     * No-argument constructor for JPA; application code uses the package-private constructor.
     */
    protected User() {
    }

    /**
     * The password is stored as given, and ExampleApplication passes it already BCrypt-encoded.
     */
    User(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
