<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>User saved</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>The user is saved.</h2>
<p><a href="${ctx}/">Log in</a></p>
</body>
</html>
