<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Events</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Events</h2>
<%@ include file="_dashboardPanels.jsp" %>
</body>
</html>
