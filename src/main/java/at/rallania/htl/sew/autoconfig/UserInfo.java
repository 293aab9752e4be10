/*
 * Lets an entity meet the Spring Security UserDetails contract by providing only an id, a name and
 * a password. The defaults make every account enabled, unlocked and unexpired, with exactly one
 * role. The Jackson and Spring Data REST annotations keep the password and the security flags out
 * of JSON output and exported REST resources.
 */
package at.rallania.htl.sew.autoconfig;

import java.util.Collection;
import java.util.Collections;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.springframework.data.rest.core.annotation.RestResource;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public interface UserInfo extends UserDetails {
    long getId();
    String getName();
    @JsonIgnore
    @RestResource(exported = false)
    String getPassword();

    /**
     * Override this to change the account's single authority, since getAuthorities builds its
     * result only from this value.
     */
    default String getRole() {
        return "ROLE_USER";
    }

    @JsonIgnore
    @RestResource(exported = false)
    default Collection<? extends GrantedAuthority> getAuthorities() {
        // With the default, the set holds just "ROLE_USER", which hasRole("USER") checks match.
        return Collections.singleton(new SimpleGrantedAuthority(getRole()));
    }

    @JsonIgnore
    @RestResource(exported = false)
    default String getUsername() {
        // The login username is the name, so UserDetailsService lookups and the entered username
        // are compared against getName.
        return getName();
    }

    @JsonIgnore
    @RestResource(exported = false)
    default boolean isAccountNonExpired(){return true;}

    @JsonIgnore
    @RestResource(exported = false)
    default boolean isAccountNonLocked(){return true;}

    @JsonIgnore
    @RestResource(exported = false)
    default boolean isCredentialsNonExpired(){return true;}

    @JsonIgnore
    @RestResource(exported = false)
    default boolean isEnabled() {
        return true;
    }


}
